/*
 * Fills a ListView with daily-practice rows. Each row shows the subcourse name, a status label,
 * and the number of users who did the practice beside its question count. Rows whose entry or
 * practice set is null are hidden. Tapping a row opens PracticeDailyAct for result with the set's
 * question ids, subcourse id and id, and then finishes the host activity.
 */
package com.fenriren.eduol.ui.adapter.challenge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.testbank.AppDailyPractice;
import com.fenriren.eduol.entity.testbank.AppDailyPracticeSet;
import com.fenriren.eduol.ui.activity.testbank.problem.PracticeDailyAct;
import com.fenriren.eduol.util.ui.TouchDark;

import java.util.List;

public class EverydayListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Activity mcontext;
	List<AppDailyPractice> dPractslist;

	public EverydayListAdapter( Activity mcontext, List<AppDailyPractice> dPractslist) {
		this.mcontext=mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.dPractslist=dPractslist;
	}

	@Override
	public int getCount() {
		return dPractslist.size();
	}

	@Override
	public Object getItem(int i) {
		return dPractslist.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.everyday_item, viewGroup,
					false);
			holder.every_item_isstate= (TextView) convertView.findViewById(R.id.every_item_isstate);
			holder.every_item_cname=(TextView) convertView.findViewById(R.id.every_item_cname);
			holder.every_item_img=(TextView) convertView.findViewById(R.id.every_item_img);
			holder.every_item_messamgtxt=(TextView) convertView.findViewById(R.id.every_item_messamgtxt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// A recycled view may have been hidden for an empty row, so visibility is reset before
			// every bind.
			holder.every_item_img.setVisibility(View.VISIBLE);
			convertView.setVisibility(View.VISIBLE);
		AppDailyPracticeSet set = null;
		// A null entry leaves set null and falls into the hidden-row branch.
		if (null != dPractslist.get(pos)) {
			set = dPractslist.get(pos).getAppDailyPracticeSet();
		}
		if (null != set) {
			// The default label and colour are set first and replaced only for state 1, so a
			// recycled row never keeps a finished label from an earlier item.
			holder.every_item_isstate.setText(BaseApplication.getInstance().getString(R.string.question_study_everyday_again));
			holder.every_item_isstate.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.personal_report_analysis));
			if (dPractslist.get(pos).getState().equals(1)) {
				holder.every_item_isstate.setText(BaseApplication.getInstance().getString(R.string.question_study_everyday_over));
				holder.every_item_isstate.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(),R.color.progress_bg_color));
			}

			holder.every_item_cname.setText(set.getSubcourseName());
			// Places the user count and the question count around two string resources; 120 users
			// and 10 questions give 120, the first text, 10, then the last text.
			holder.every_item_messamgtxt.setText(set.getDidUserNum()
					+ BaseApplication.getInstance().getString(R.string.question_everyday_item_first)
					+ set.getQuestionNum()
					+ BaseApplication.getInstance().getString(R.string.question_everyday_item_last));
		}
		else
		{
			convertView.setVisibility(View.GONE);
		}
		// The listener captures the entry at bind time, so a click opens the practice of the row
		// it was bound to.
		convertView.setOnClickListener(new EveryOnclick( dPractslist.get(pos)));
		convertView.setOnTouchListener(new TouchDark(R.color.edu_prj_txt));
		return convertView;
	}

	public class ViewHolder {
		TextView every_item_cname,every_item_isstate,every_item_img,every_item_messamgtxt;
		ImageView image;
	}

	public class EveryOnclick implements View.OnClickListener{
		AppDailyPractice appDailyPractice;
		public EveryOnclick(AppDailyPractice appDailyPractice){
			this.appDailyPractice=appDailyPractice;
		}

		@Override
		public void onClick(View v) {
			// Starts the practice with request code 9 and then closes the host activity straight
			// away, so it does not stay behind the practice screen.
			mcontext.startActivityForResult(
					new Intent(mcontext, PracticeDailyAct.class)
							.putExtra("Questionstr", appDailyPractice.getAppDailyPracticeSet().getQuestionIdSet())
									.putExtra("SubcourseId", appDailyPractice.getAppDailyPracticeSet().getSubcourseId())
									.putExtra("DayId", appDailyPractice.getAppDailyPracticeSet().getId())
					, 9);
			mcontext.finish();
		}
	}
}
