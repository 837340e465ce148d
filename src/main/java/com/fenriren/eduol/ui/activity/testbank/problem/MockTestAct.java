/*
 * Runs a timed mock exam: questions passed in through the intent are sorted by question type and
 * turned into one page fragment each in a ViewPager, while a countdown timer shows the remaining
 * answer time. Submitting, pressing back or the timer running out all go through postPapers, which
 * counts answered questions from locally saved answers and shows a confirmation dialog. The submit
 * choices in those dialogs call postShow, which uploads the paper and on success opens the score
 * screen. The score screen's result code decides whether the pages switch to review with analyses
 * shown, are rebuilt for another try, or the activity closes. The static isanwer flag, read from
 * the intent, picks the submit flow (0) or a mode (1) where the submit button is hidden and
 * postPapers just closes the screen.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.OnRefreshView;
import com.fenriren.eduol.base.BaseQuestionFragment;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.entity.testbank.Paper;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.entity.testbank.WrongOrColltion;
import com.fenriren.eduol.ui.activity.mine.FeedBackAct;
import com.fenriren.eduol.ui.activity.mine.MineScoreAct;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionAnswerFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionJudgeFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionMultipleFragment;
import com.fenriren.eduol.ui.activity.testbank.fragment.QuestionSingleFragment;
import com.fenriren.eduol.ui.adapter.testbank.QuestionPagerAdapter;
import com.fenriren.eduol.ui.dialog.ContactPopMenu;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.ui.dialog.NewQuestionSetUp;
import com.fenriren.eduol.util.SkinSPUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.base.HaoOuBaUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.common.BaseSkinActivity;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类作用：讲解模拟组卷
 */
public class MockTestAct extends BaseSkinActivity {

	/**
	 * Saved answers passed in through the intent; getProblem looks answers up here, and after a
	 * successful submission it is reloaded from local storage for review.
	 */
	private List<SaveProblem> savplm;
	/**
	 * Answered questions read from local storage by postPapers; postShow uploads this same list,
	 * so postShow relies on postPapers having run first.
	 */
	private List<SaveProblem> spromlistAs;
 	private List<QuestionLib> iproblemList;
 	private List<WrongOrColltion> wrquList;
 	private Paper ppr;
 	private String pagerask;
	private CourseLevelBean.SubCoursesBean mSubCoursesBean;
	/**
	 * Public static, so it is shared by every instance and readable from other classes; 0 enables
	 * the submit flow, 1 hides the submit button.
	 */
	public static int isanwer;

	@BindView(R.id.vp_groupsViewPager)
	ViewPager vp_groupsViewPager;
	@BindView(R.id.tv_answerSheet)
	TextView tv_answerSheet;
	@BindView(R.id.tv_parsing)
	TextView tv_parsing;
	@BindView(R.id.tv_timer)
	TextView tv_timer;
	@BindView(R.id.tv_test)
	TextView tv_test;
	@BindView(R.id.tv_colltxt)
	TextView tv_colltxt;
	@BindView(R.id.ll_collectionView)
	LinearLayout ll_collectionView;
	@BindView(R.id.iv_collection)
	ImageView iv_collection;
	@BindView(R.id.rl_back)
	View rl_back;
	@BindView(R.id.img_setting)
	ImageView set_up;
	@BindView(R.id.ll_bottom)
	View ll_bottom;
	private QuestionPagerAdapter fAdapter;
	private List<BaseQuestionFragment> mViewPagerFragments;
	private SpotsDialog spdialog;
	private CountDownTimer timer;
	public NewQuestionSetUp onSetUp;
	/**
	 * Page index captured at the start of each click so every branch of onViewClicked works on the
	 * same page.
	 */
	private int pagerid;
	/**
	 * Seconds left on the countdown, updated on each tick; postShow subtracts it from the full
	 * answer time to get the time used.
	 */
	private int timedate;

	@Override
	protected BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected int getResViewId() {
		return R.layout.eduol_zuodome_groups_new;
	}

	@Override
	protected void initData(Bundle bundle) {
		// Order matters: initView and reloadTime read ppr and isanwer set by initIntentData, and
		// createViewPagerFragments dismisses the loading dialog that initView shows.
		initIntentData();
		initView();
		reloadTime();
		createViewPagerFragments();

		// Stores the moment the test started under the "test_time" preference key.
		SPUtils.getInstance().put("test_time", System.currentTimeMillis());

	}
	private void initIntentData() {
		// The launching intent must carry extras; each list and the paper are read from them as
		// serialized values.
		Bundle extras = this.getIntent().getExtras();
		savplm = (List<SaveProblem>) extras.getSerializable("SaveProblemList");
 		iproblemList = (List<QuestionLib>) extras.getSerializable("QuestionLibList");
 		wrquList = (List<WrongOrColltion>) extras.getSerializable("WrongOrColltionList");
		ppr = (Paper) extras.getSerializable("Paper");
		pagerask = (String) extras.getSerializable("Questionstr");
		mSubCoursesBean = (CourseLevelBean.SubCoursesBean) extras.getSerializable("subCourse");

		// A missing key gives 0, which selects the submit flow.
		isanwer = extras.getInt("IsAnwer");
	}

	private void initView() {
		tv_timer.setVisibility(View.VISIBLE);
		ll_collectionView.setVisibility(View.VISIBLE);
		if (SkinSPUtils.getInstance().getNightMode()) {
			set_up.setImageResource(R.drawable.question_content_setting_night);
			ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
		} else {
			ll_bottom.setBackgroundColor(getResources().getColor(R.color.white));
			set_up.setImageResource(R.drawable.question_content_setting);
		}
		// In mode 1 the submit button is hidden; otherwise the analysis toggle is hidden.
		if (isanwer == 1) {
			tv_test.setVisibility(View.GONE);
		} else {
			tv_parsing.setVisibility(View.GONE);
		}
		// Shows the full time before the first tick: answer time in minutes, falling back to 120
		// when the paper has none, so 120 gives 7200 seconds.
		tv_timer.setText(
				EduolGetUtil.secToTime((ppr.getAnswerTime() == null ? 120 : ppr.getAnswerTime()) * 60));
		// This loading dialog stays up until createViewPagerFragments finishes building the pages.
		spdialog = new SpotsDialog(MockTestAct.this, getString(R.string.mian_out_of_question));
		spdialog.show();

		// Settings popup callbacks only restyle the fragment on the current page.
		onSetUp = new NewQuestionSetUp(this, new NewQuestionSetUp.SetUpListener() {
			@Override
			public void selectTextSize(int textSize) {
				// A nonzero size makes setTextSizeOrMode call changeTextSize.
				setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(), textSize, false);
			}

			@Override
			public void clickSuggest() {
				if (!HaoOuBaUtils.isLogin(MockTestAct.this)) {
					return;
				}
				Intent intent = new Intent(MockTestAct.this, FeedBackAct.class);
				MockTestAct.this.startActivity(intent);
			}

			@Override
			public void setMode(boolean NightMode) {
				if (NightMode) {
					set_up.setImageResource(R.drawable.question_content_setting_night);
				} else {
					set_up.setImageResource(R.drawable.question_content_setting);
				}
				// Passing size 0 makes setTextSizeOrMode change the skin mode instead of the text
				// size.
				setTextSizeOrMode(vp_groupsViewPager.getCurrentItem(), 0, NightMode);
			}
		});
	}

	/**
	 * Collects one type label per question in page order; the answer sheet menu receives it
	 * together with the sorted list.
	 */
	private StringBuffer stringBuffer = new StringBuffer();

	/**
	 * Builds one fragment per question plus the answer sheet; it runs again when the score screen
	 * returns code 10, so it resets its buffer and fragment list each time.
	 */
	private void createViewPagerFragments() {
		// Saved answers under the "SaveProblem" key are cleared both before and after the pages
		// are built.
		LocalDataUtils.getInstance().Clearn("SaveProblem");
		mViewPagerFragments = new ArrayList<>();
		stringBuffer.setLength(0);
		if (iproblemList != null) {
			// Sorting by question type id groups pages by type, e.g. ids 2,1,2,5 become 1,2,2,5;
			// page numbers and the answer sheet follow this order, and getProblem indexes the same
			// sorted list.
			Collections.sort(iproblemList, new Comparator<QuestionLib>() {
				public int compare(QuestionLib first, QuestionLib second) {
					return first.getQuestionType().getId().compareTo(second.getQuestionType().getId());
				}
			});
		}
		for (int i = 0; i < iproblemList.size(); i++) {


			// A question whose id appears in the wrong/collected list passed in is marked with
			// collection state 1, which onPageSelected uses to show the collected icon.
			if(wrquList!=null&&wrquList.size()>0){
				for (int y=0;y<wrquList.size();y++){
					if(iproblemList.get(i).getId().equals(wrquList.get(y).getQuestionLibId())){
						iproblemList.get(i).setCollectionState(1);
					}
				}
			}

			// Fragments get isAnalysis true in mode 0 and false in mode 1.
			boolean isAnalysis = false;
			if (isanwer == 1) {
				isAnalysis = false;
			} else {
				isAnalysis = true;
			}
			// Type ids 1 to 5 pick the fragment class; types 2 and 4 share the multiple choice
			// fragment, and a question with any other type id adds neither a page nor a label.
			if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
				// 单选
				mViewPagerFragments.add(QuestionSingleFragment.newInstance(iproblemList.get(i),
						getProblem(i), isAnalysis, i + 1, iproblemList.size()));

				stringBuffer.append(getString(R.string.main_radio));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
				// 多选
				stringBuffer.append(getString(R.string.main_multiple_choices));
				mViewPagerFragments.add(QuestionMultipleFragment.newInstance(iproblemList.get(i),
						getProblem(i), isAnalysis, i + 1, iproblemList.size()));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
				// 判断
				mViewPagerFragments.add(QuestionJudgeFragment.newInstance(iproblemList.get(i),
						getProblem(i), isAnalysis, i + 1, iproblemList.size()));
				stringBuffer.append(getString(R.string.main_judgment));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
				// 不定向
				mViewPagerFragments.add(QuestionMultipleFragment.newInstance(iproblemList.get(i),
						getProblem(i), isAnalysis, i + 1, iproblemList.size()));
				stringBuffer.append(getString(R.string.main_uncertainty));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
				// 简答
				stringBuffer.append(getString(R.string.main_short_answer));
				mViewPagerFragments.add(QuestionAnswerFragment.newInstance(iproblemList.get(i),
						getProblem(i), isAnalysis, i + 1, iproblemList.size()));
			}
		}
		// Wraps the fragments for the ViewPager; the adapter is also given the pager itself.
		fAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), vp_groupsViewPager,
				mViewPagerFragments);
		// 当页面切换的时候，记录新的位置
		vp_groupsViewPager.setOnPageChangeListener(onPageChangeListener);
		// Seeds quid with the first question, matching the page shown first.
		if (iproblemList != null && iproblemList.size() > 0) {
			quid = iproblemList.get(0).getId();
		}
		spdialog.dismiss();
		LocalDataUtils.getInstance().Clearn("SaveProblem");

		// In mode 1 the answer sheet gets no submit listener; otherwise its submit action runs
		// postPapers.
		if (isanwer == 1) {
			coMenu = new ContactPopMenu(MockTestAct.this, iproblemList, stringBuffer.toString(), null);
		} else {
			coMenu = new ContactPopMenu(MockTestAct.this, iproblemList, stringBuffer.toString(),
					new ContactPopMenu.onSubmitClickListener() {
						@Override
						public void click() {
							postPapers();
						}
					});
		}
		// Has effect only while analysis is switched on, e.g. when the pages are rebuilt after
		// review.
		lookerTest(0);
	}

	/**
	 * textSize 0 means a skin mode change, any other value a text size change; an out-of-range
	 * index or missing page is ignored.
	 */
	private void setTextSizeOrMode(int currentItem, int textSize, boolean nightMode) {
		if (mViewPagerFragments == null || mViewPagerFragments.size() <= currentItem
				|| mViewPagerFragments.get(currentItem) == null) {
			return;
		}
		if (textSize == 0) {
			if (nightMode) {
				ll_bottom.setBackgroundColor(getResources().getColor(R.color.text_color_868688));
			} else {
				ll_bottom.setBackgroundColor(getResources().getColor(R.color.question_subject_toplay));
			}
		}
		if (textSize != 0) {
			mViewPagerFragments.get(currentItem).changeTextSize(textSize);
		} else {
			mViewPagerFragments.get(currentItem).changeSkinMode(nightMode);
		}

	}

	public void reloadTime() {
		// Total duration in ms: the 120 minute default gives 120*60*1000 = 7,200,000 ms, ticking
		// once per second; the time-over dialog in postPapers calls this again to restart.
		timer = new CountDownTimer(
				(ppr.getAnswerTime() == null ? 120 : ppr.getAnswerTime()) * 60 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// The cast applies before the division, so the millisecond count becomes an int
				// and is then divided; 59,500 ms gives 59.
				timedate = (int) millisUntilFinished / 1000;
				tv_timer.setText(EduolGetUtil.secToTime(timedate));
			}

			@Override
			public void onFinish() {
				// Running out of time goes through the same submission dialogs as the submit
				// button.
				postPapers();
			}
		};
		timer.start();
	}

	/**
	 * Answer sheet menu, built in createViewPagerFragments and null until then.
	 */
	public ContactPopMenu coMenu;

	/**
	 * In mode 1 it just finishes. In mode 0 it compares total questions with saved answers and
	 * shows one of several dialogs; only their submit choices reach postShow.
	 */
	public void postPapers() {
		// 未交卷提交 弹出提示
		if (isanwer == 0) {
			int s = iproblemList.size();// 总数
			spromlistAs = LocalDataUtils.getInstance().getsetProblem();
			int s1 = 0;
			if (spromlistAs != null) {
				s1 = spromlistAs.size();// 做了
			}
			BasePopupView as =null;
			// s is the total, s1 the answered count, i the rest; e.g. 50 questions with 30 saved
			// gives i = 20.
			int i = s - s1;// 未做的
			// timedate equal to 1 picks the time-over dialogs; any other value picks the regular
			// ones.
			if (timedate == 1) {
				String t = getString(R.string.mian_test_time_over1) + s1 + getString(R.string.mian_test_time_over2) + i + getString(R.string.mian_test_time_over3) + s + getString(R.string.mian_test_time_over4);
				String t2 = getString(R.string.mian_finish_job);
				// Time over with nothing answered offers restarting the timer or leaving; with
				// answers it only offers submitting.
				if (s1 == 0) {
					String t3 = getString(R.string.mian_test_again);
					String t4 = getString(R.string.mian_test_giveup);
					 as = new XPopup.Builder(this).asCustom(new DefaultDialog(this, new PopViewBean().setTitle(t).setBtnYesName(t3).setBtnNoName(t4), new DefaultDialog.OnPopClick() {
						@Override
						public void onClick() {
							reloadTime();
						}

						@Override
						public void onCancle() {
							MockTestAct.this.finish();
						}
					}));
				} else {
					 as = new XPopup.Builder(this).asCustom(new DefaultDialog(this, new PopViewBean().setTitle(t).setBtnYesName(t2).setShowBtnNo(false), new DefaultDialog.OnPopClick() {
						@Override
						public void onClick() {
							postShow();
						}

						@Override
						public void onCancle() {

						}
					}));
				}
			} else {
				// Nothing answered: the positive button keeps the test open, the negative one
				// closes it.
				if (s1 == 0) {
					String t2 = getString(R.string.mian_test_believe);
					String t3 = getString(R.string.mian_test_next);
					String t4 = getString(R.string.mian_test_carryon);
					as = new XPopup.Builder(MockTestAct.this).asCustom(new DefaultDialog(this, new PopViewBean().setTitle(t2).setBtnYesName(t4).setBtnNoName(t3), new DefaultDialog.OnPopClick() {
						@Override
						public void onClick() {

						}

						@Override
						public void onCancle() {
							MockTestAct.this.finish();
						}
					}));
				} else {
					// Some questions unanswered: the positive button continues the test, the
					// negative one submits.
					if (i > 0) {
						String t = getString(R.string.mian_finish_job);
						String ts = getString(R.string.mian_test_carryon);
						String s22 = "您还有<font color=\"#f2a501\">" + i + "</font>题没做，是否交卷?";
						 as = new XPopup.Builder(MockTestAct.this).asCustom(new DefaultDialog(this, new PopViewBean().setTitle(s22).setBtnYesName(ts).setBtnNoName(t), new DefaultDialog.OnPopClick() {
							@Override
							public void onClick() {

							}

							@Override
							public void onCancle() {
								postShow();
							}
						}));

					} else if (i == 0) {
						String t1 = getString(R.string.mian_commit_Papers);
						String t2 = getString(R.string.mian_finish_job);
						 as = new XPopup.Builder(MockTestAct.this).asCustom(new DefaultDialog(this, new PopViewBean().setTitle(t1).setBtnYesName(t2).setShowBtnNo(false), new DefaultDialog.OnPopClick() {
							@Override
							public void onClick() {
								postShow();
							}

							@Override
							public void onCancle() {

							}
						}));
					}
				}
			}

			// The dialog is shown only while the activity is still alive; as stays null if no
			// branch built one.
			if (!isFinishing()&&as!=null){
				as.show();
			}
		} else {
			finish();
		}
	}

	public void postShow() {
			// Uploads only when online and in mode 0; otherwise shows a toast and hides any
			// loading dialog.
			if (EduolGetUtil.isNetWorkConnected(this) && isanwer == 0) {
					spdialog = new SpotsDialog(MockTestAct.this,getString(R.string.main_finish_job_loading));
					spdialog.show();
					// Time used in seconds: for a 90 minute paper with 3000 seconds left, 5400 -
					// 3000 = 2400.
					int totalTime=(ppr.getAnswerTime() == null ? 120 : ppr.getAnswerTime()) * 60-timedate;
					EduolGetUtil.SavaUserPapger(MockTestAct.this, 3, ppr.getSubCourseId(), 0,
							ppr.getId(), pagerask, totalTime+"", true, spromlistAs, new CommonSubscriber<String>() {
								@Override
								protected void onFail(String message, int errorCode, boolean retry) {
									spdialog.dismiss();
									submitAgain();
								}

								@Override
								protected void onSuccess(String result) {
									if (spdialog.isShowing()) {
										spdialog.dismiss();
									}
									if (result != null&&!result.equals("")) {
										int ret = EduolGetUtil.ReJsonStr(result);
										// Result 1 opens the score screen with request code 6,
										// handled in onActivityResult; 1001 runs a login and
										// retries postShow from its callback; anything else offers
										// a retry.
										if (ret == 1) {
											//交卷成功
											Intent intent = new Intent(MockTestAct.this, MineScoreAct.class);
											intent.putExtra("Message", result);
											intent.putExtra("SubId", ppr.getSubCourseId());
											intent.putExtra("tryagain", 1);
											intent.putExtra("subCourse", mSubCoursesBean);
											intent.putExtra("PaperId", ppr.getId());
											startActivityForResult(intent, 6);
										} else if (ret == 1001) {
											EduolGetUtil.userLogin(MockTestAct.this, new OnRefreshView() {
												@Override
												public void RefreshView() {
													postShow();
												}
											});
										} else {
											spdialog.dismiss();
											submitAgain();
										}
									} else {
										if (spdialog.isShowing()) {
											spdialog.dismiss();
										}
										submitAgain();
									}
								}
							});
			} else {
				ToastUtils.showShort(getString(R.string.not_connect));
				if (spdialog != null && spdialog.isShowing()) {
					spdialog.dismiss();
				}
			}
	}

	/**
	 * Offered after a failed upload: the positive button retries postShow, the negative one closes
	 * the activity.
	 */
	private void submitAgain() {
		if (!isFinishing()) {
			new XPopup.Builder(MockTestAct.this).asCustom(new DefaultDialog(MockTestAct.this, new PopViewBean()
					.setTitle(getString(R.string.main_finish_job_again))
					.setBtnYesName(getString(R.string.main_finish_job))
					.setBtnNoName(getString(R.string.main_give_up)), new DefaultDialog.OnPopClick() {
				@Override
				public void onClick() {
					postShow();
				}

				@Override
				public void onCancle() {
					finish();
				}
			})).show();
		}
	}

	/**
	 * Whether analyses are shown; set by the analysis toggle and by review mode after submission,
	 * and read by lookerTest on each page change.
	 */
	private boolean isSelect = false;

	// 查看题解
	public void lookerTest(int id) {
		// Shows the answer on page id, first loading any saved answer into the fragment, but only
		// while isSelect is true and the page exists.
		if (isSelect && mViewPagerFragments != null && mViewPagerFragments.size() > id&&mViewPagerFragments.get(id)!=null) {
			if (getProblem(id) != null) {
				mViewPagerFragments.get(id).mSaveProblem = getProblem(id);
				mViewPagerFragments.get(id).showLastQuestionResult();

			}
			mViewPagerFragments.get(id).showAnswer(isSelect);
		}
	}

	/**
	 * Linear search of the saved answers for the one whose question id matches the question at
	 * index quid of the sorted list; null when there are no saved answers or no match.
	 */
	public SaveProblem getProblem(int quid) {
		if (savplm == null) {
			return null;
		}
		for (SaveProblem sp : savplm) {
			if (sp.getDidQuestionId().equals(iproblemList.get(quid).getId())) {
				return sp;
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 6 is the score screen opened by postShow. Result 0 switches to review:
		// timer stopped and hidden, saved answers reloaded, back just finishes, analyses on for
		// the current page. Result 10 rebuilds the pages and resets the timer text; any other
		// result closes.
		if (requestCode == 6) {
			if (resultCode == 0) {
				tv_test.setVisibility(View.GONE);
				savplm = LocalDataUtils.getInstance().getsetProblem();
				tv_timer.setVisibility(View.GONE);
				timer.cancel();
				ll_collectionView.setVisibility(View.VISIBLE);
				rl_back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
				isSelect = true;
				lookerTest(vp_groupsViewPager.getCurrentItem());
			} else if (resultCode == 10) {
				createViewPagerFragments();
				tv_timer.setText(EduolGetUtil.secToTime((ppr.getAnswerTime() == null ? 120 : ppr.getAnswerTime()) * 60));
			} else {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// The counter shows position + 1 over the total, e.g. "3/50" for index 2.
			tv_answerSheet.setText((position + 1) + "/" + iproblemList.size());
			// The collect label and icon are reset first and switched to the collected look only
			// when the question's state is 1.
			tv_colltxt.setText("添加收藏");
			iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
			if (iproblemList != null && iproblemList.size() > 0) {
				quid = iproblemList.get(position).getId();
			}
			if(iproblemList.get(position).getCollectionState()!=null&&iproblemList.get(position).getCollectionState()==1){
				iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
				tv_colltxt.setText("取消收藏");
			}
			// Keeps the analysis display consistent when moving to another page.
			lookerTest(position);

			if ((position + 1) == iproblemList.size()) {
				ToastUtils.showShort(getString(R.string.mian_last_question));
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};


	/**
	 * Id of the question on the current page, updated on each page change.
	 */
	private int quid = 0;

	@OnClick({R.id.tv_test, R.id.tv_answerSheet, R.id.ll_collectionView, R.id.tv_parsing, R.id.rl_back, R.id.img_setting})
	public void onViewClicked(View view) {
		pagerid = vp_groupsViewPager.getCurrentItem();
		switch (view.getId()) {
		case R.id.tv_test:// 交卷
			postPapers();
			break;
		case R.id.tv_answerSheet:// 答题卡
			if (coMenu != null) {
				coMenu.showAsDropDown(view);
			}
			break;

		case R.id.tv_parsing:// 查看解析
			if (isSelect == false) {
				tv_parsing.setText(getString(R.string.analysis_close));
				isSelect = true;
			} else {
				tv_parsing.setText(getString(R.string.analysis_look));
				isSelect = false;
				// Turning analysis off hides the answer on the current page here, since lookerTest
				// below does nothing while isSelect is false.
				if (mViewPagerFragments != null && mViewPagerFragments.size() > pagerid && mViewPagerFragments.get(pagerid) != null) {
					mViewPagerFragments.get(pagerid).showAnswer(false);
				}
			}
			lookerTest(pagerid);
			break;
		case R.id.rl_back:
			postPapers();
			break;
		case R.id.img_setting:
			if (onSetUp != null) {
				onSetUp.showAsDropDown(set_up);
			}
			break;
		case R.id.ll_collectionView:// 收藏、取消收藏
			// Requires a valid page and a paper with a sub course id.
			if (iproblemList != null && iproblemList.size() > pagerid&&ppr!=null&&ppr.getSubCourseId()!=null) {
				// collectPos keeps the index that was clicked, so the response updates that
				// question's state even if the user has swiped away meanwhile.
				final int collectPos = pagerid;
				EduolGetUtil.Collection(this, iproblemList.get(pagerid),ppr.getSubCourseId(), ppr.getId(), new CommonSubscriber<String>() {
							@Override
							protected void onFail(String message, int errorCode, boolean retry) {
								ToastUtils.showShort(getString(R.string.collection_error));
							}

							@Override
							protected void onSuccess(String result) {
								if(result!=null&&!result.equals("")){
									int ret=EduolGetUtil.ReJsonStr(result);
									if (ret == 1) {
										try {
											JSONObject s = new JSONObject(EduolGetUtil.ReJsonVtr(result));
											// The new state comes from the "state" field of the
											// response data; 1 shows the collected look, any other
											// value the add look.
											int collState=s.getInt("state");
											iproblemList.get(collectPos).setCollectionState(collState);
											if(collState==1){
												iv_collection.setBackgroundResource(R.drawable.question_content_collection_selected);
												tv_colltxt.setText(getString(R.string.collection_cancel));
												ToastUtils.showShort(getString(R.string.collection_success));
											}else{
												iv_collection.setBackgroundResource(R.drawable.question_content_collection_new);
												ToastUtils.showShort(getString(R.string.cancel_success));
												tv_colltxt.setText(getString(R.string.collection_add));
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}else{
										ToastUtils.showShort(getString(R.string.collection_error));
									}
								}
							}
						});
			}
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only while the submit button is visible, routing it through the
		// submission dialogs; in review mode or mode 1 it behaves normally.
		if (tv_test.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			postPapers();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch reaching the activity closes the answer sheet menu; the event is always
		// consumed.
		if (coMenu != null) {
			if (coMenu.isShowing()) {
				coMenu.setFocusable(false);
				coMenu.dismiss();
			}
		}
		return true;
	}

	/**
	 * Receives bus events on the main thread: "NEXT_QUESTION" moves one page forward,
	 * "GO_SPECIFY_QUESTION" jumps to the given index and closes the answer sheet. The null pager
	 * check covers events arriving before views are bound.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void nextQuestion(MessageEvent messageEvent) {

		if(vp_groupsViewPager==null){
			return;
		}
		if (messageEvent.getEventType().equals("NEXT_QUESTION")) {
			vp_groupsViewPager.setCurrentItem(vp_groupsViewPager.getCurrentItem() + 1);
		}else if(messageEvent.getEventType().equals("GO_SPECIFY_QUESTION")){
			int item = messageEvent.getEventIntValue();
			vp_groupsViewPager.setCurrentItem(item);
			if(coMenu!=null){
				coMenu.dismiss();
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onFinish from calling postPapers after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
