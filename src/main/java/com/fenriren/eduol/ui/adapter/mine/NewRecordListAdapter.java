/*
 * Lists the user's past practice records and, when a row's redo control is tapped, fetches that
 * record's question ids and types, sorts them into a Filter and opens a practice screen. getView
 * binds each Report and attaches a Recod_redoClick, whose onClick passes the record id to
 * RecoListQlib. RecoListQlib shows a loading dialog, checks the network and hands a one-entry
 * parameter map to redoQuestion. redoQuestion sends the request; its subscriber builds the Filter
 * and the Intent on success and closes the dialog on either outcome. The spdialog and recod fields
 * are shared by all rows and are overwritten on each tap.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.TestBankApi;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.testbank.Filter;
import com.fenriren.eduol.entity.testbank.Inforproblem;
import com.fenriren.eduol.entity.testbank.RecordGet;
import com.fenriren.eduol.entity.testbank.Report;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.testbank.ExamPreparationPageAct;
import com.fenriren.eduol.ui.activity.testbank.problem.ChapterExercisesAct;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRecordListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Report> reportlist;
    private Activity mcontext;
    List<WrongOrColltion> wrquList;
    private RecordGet recod;
    /**
     * Passed on unchanged as the "subCourse" extra to whichever practice screen is opened.
     */
    private CourseLevelBean.SubCoursesBean mSubCoursesBean;
    /**
     * RecoListQlib replaces this with a new dialog on each call, and the subscriber callbacks read
     * the field, so they close whichever dialog is current when the response arrives.
     */
    private SpotsDialog spdialog;

    public NewRecordListAdapter(Activity mcontext,
                                List<Report> reportlist, CourseLevelBean.SubCoursesBean mSubCoursesBean) {
        super();
        this.mcontext = mcontext;
        this.inflater = LayoutInflater.from(mcontext);
        this.reportlist = reportlist;
        this.mSubCoursesBean = mSubCoursesBean;
    }

    @Override
    public int getCount() {
        return reportlist.size();
    }

    @Override
    public Object getItem(int position) {
        return reportlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView recod_name;
        TextView recod_time;
        TextView recod_redo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // The row layout is inflated and its views are looked up only once per row view; a
        // recycled row gets its holder back from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.new_eduol_record_item, parent, false);
            vh.recod_time = (TextView) convertView.findViewById(R.id.item_tv_test_time);
            vh.recod_redo = (TextView) convertView.findViewById(R.id.item_tv_start);
            vh.recod_name = (TextView) convertView.findViewById(R.id.item_tv_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.recod_name.setText(reportlist.get(position).getReportTitle());
        vh.recod_time.setText("时间：" + reportlist.get(position).getRecordTime());
        // The listener is replaced on every bind, so a recycled row redoes the report it now shows
        // and not the one it first showed.
        vh.recod_redo.setOnClickListener(new Recod_redoClick(reportlist.get(position)));
        return convertView;
    }

    class Recod_redoClick implements View.OnClickListener {
        Report report;

        public Recod_redoClick(Report report) {
            super();
            this.report = report;
        }

        @Override
        public void onClick(View v) {
            RecoListQlib(report.getDidRecordId());
        }
    }

    /**
     * The request is sent only when a network is reported. Otherwise the dialog is closed and a
     * message is shown.
     */
    public void RecoListQlib(int recordId) {
        spdialog = new SpotsDialog(mcontext, "正在出题...");
        spdialog.show();
        Map<String, String> map = new HashMap<String, String>();
        // The record id is sent as a decimal string under the key "didRecordId".
        map.put("didRecordId", recordId + "");
        //获取RECORDLIST详情
        if (EduolGetUtil.isNetWorkConnected(mcontext)) {
            redoQuestion(map);
        } else {
            spdialog.dismiss();
            Toast.makeText(mcontext, R.string.connect_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void redoQuestion(Map<String, String> map) {
        // Builds the API call from the shared Retrofit instance and applies handleResult before
        // subscribing; the outcome arrives in the CommonSubscriber callbacks below.
        RetrofitFactory.getRetrofit().create(TestBankApi.class)
                .getRedoQuestionIdTypes(map)
                .compose(RxSchedulerHepler.handleResult())
                .subscribeWith(new CommonSubscriber<RecordGet>() {
                    @Override
                    protected void onFail(String msg, int module, boolean isNetError) {
                        // A failure only closes the dialog: no message is shown and no screen is
                        // opened.
                        if (spdialog.isShowing()) {
                            spdialog.dismiss();
                        }
                    }

                    @Override
                    protected void onSuccess(RecordGet recordGet) {
                        // A null result opens no screen, but the dialog is still closed at the end
                        // of this method.
                        if (recordGet != null) {
                            recod = recordGet;
                            // Each inner array holds a question id at index 0 and a question type
                            // code at index 1.
                            Integer[][] integers = recod.getQuestionIdTypes();
                            Map<Integer, Integer> dan = new HashMap<>();
                            Map<Integer, Integer> duo = new HashMap<>();
                            Map<Integer, Integer> pan = new HashMap<>();
                            Map<Integer, Integer> bu = new HashMap<>();
                            Map<Integer, Integer> jian = new HashMap<>();
                            Filter filter = new Filter();
                            String questionstr = "";
                            // Example: {{101,1},{102,2},{103,1}} makes questionstr "101,102,103,",
                            // puts 101 and 103 into dan and 102 into duo, and leaves pan, bu and
                            // jian empty.
                            for (int i = 0; i < integers.length; i++) {
                                Integer[] integers1 = integers[i];
                                int questionid = integers1[0];
                                int integer1 = integers1[1];
                                questionstr = questionstr + integers1[0] + ",";
                                // Type codes outside 1 to 5 reach no map but still go into
                                // questionstr. A repeated id overwrites its map entry yet appears
                                // twice in the string.
                                if (integer1 == 1) {
                                    dan.put(questionid,integer1);
                                } else if (integer1 == 2) {
                                    duo.put(questionid,integer1);
                                } else if (integer1 == 3) {
                                    pan.put(questionid,integer1);
                                } else if (integer1 == 4) {
                                    bu.put(questionid,integer1);
                                } else if (integer1 == 5) {
                                    jian.put(questionid,integer1);
                                }
                            }
                            filter.setTidanMap(dan);
                            filter.setTiduoMap(duo);
                            filter.setTipanMap(pan);
                            filter.setTibuMap(bu);
                            filter.setTijianeMap(jian);
                            // The chapter is optional; without it the filter's subid stays unset.
                            if (recod.getChapter()!=null){
                                filter.setSubid(recod.getChapter().getId());
                            }
                            // Unlike the chapter, the subcourse is read without a null check.
                            filter.setInforprobm(new Inforproblem(recod.getSubcourse().getId()));
                            Intent mIntent;
                            // A doTypeId of 3 opens ExamPreparationPageAct with the paper and the
                            // filter under "Filter"; any other value opens ChapterExercisesAct
                            // with the filter under "SelectMap" and the id string.
                            if (recod.getDoTypeId()==3) {
                                mIntent = new Intent(mcontext, ExamPreparationPageAct.class);
                                mIntent.putExtra("Paper", recod.getPaper());
                                mIntent.putExtra("Filter", filter);
                                mIntent.putExtra("subCourse", mSubCoursesBean);
                            } else {
                                // Drops the trailing comma, so "101,102,103," becomes
                                // "101,102,103"; an empty result leaves the string empty.
                                if (questionstr.length() != 0) {
                                    questionstr = questionstr.substring(0, questionstr.lastIndexOf(","));
                                }
                                mIntent = new Intent(mcontext, ChapterExercisesAct.class);
                                mIntent.putExtra("SelectMap",filter);
                                mIntent.putExtra("Questionstr", questionstr);
                                mIntent.putExtra("subCourse", mSubCoursesBean);
                            }
                            // The result for request code 1 goes to the hosting activity's
                            // onActivityResult, not to this adapter.
                            mcontext.startActivityForResult(mIntent, 1);
                        }
                        if (spdialog.isShowing()) {
                            spdialog.dismiss();
                        }
                    }
                });
    }
}
