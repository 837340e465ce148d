/*
 * Shows one multiple-choice question page from a QuestionLib passed in the fragment arguments. The
 * page holds the HTML title, the analysis, the options A to E, a related video, book links and a
 * short discussion list. onCreateView builds the views, fills coptions with the options the
 * question has, and finally calls ReFragmentView to replay an answer when a SaveProblem was
 * supplied. Option clicks go to ZuotiOnClicked, with visible right/wrong feedback, or to
 * PagerOnClicked when ispager is set; both grade against getObAnswer and store a SaveProblem
 * through DemoApplication. They also share lastClick and selcheck. LoadPerview fetches up to three
 * discussion topics into topics, and loadWenview renders them.
 */
package com.fenriren.eduol.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.fenriren.eduol.DemoApplication;
import com.fenriren.eduol.R;
import com.fenriren.eduol.activity.ProjectActivity;
import com.fenriren.eduol.activity.book.EbooksActivity;
import com.fenriren.eduol.activity.multimedia.VideosActivity;
import com.fenriren.eduol.activity.pic.PhotoActivity;
import com.fenriren.eduol.activity.problem.TheTestActivity;
import com.fenriren.eduol.activity.problem.ZcollectionOrDelAct;
import com.fenriren.eduol.activity.problem.ZgroupsActivity;
import com.fenriren.eduol.activity.problem.ZproblemActivity;
import com.fenriren.eduol.activity.social.AskQuestionsAct_;
import com.fenriren.eduol.activity.social.ReplyActivity_;
import com.fenriren.eduol.dao.IQuestion;
import com.fenriren.eduol.dao.impl.QuestionImpl;
import com.fenriren.eduol.entity.Book;
import com.fenriren.eduol.entity.Course;
import com.fenriren.eduol.entity.QuestionLib;
import com.fenriren.eduol.entity.SaveProblem;
import com.fenriren.eduol.entity.Topic;
import com.fenriren.eduol.entity.Video;
import com.fenriren.eduol.util.BcdStatic;
import com.fenriren.eduol.util.EduolGetUtil;
import com.fenriren.eduol.util.TouchDark;
import com.fenriren.eduol.util.gtter.ImageAsync;
import com.fenriren.eduol.util.gtter.URLDrawable;
import com.fenriren.eduol.util.http.HandlerBcd;
import com.fenriren.eduol.util.http.IHandlerListener;
import com.fenriren.eduol.util.img.RoundImageLoader;
import com.fenriren.eduol.util.img.RoundImageView;
import com.fenriren.eduol.util.message.BUG;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.fenriren.eduol.util.ui.LoadingHelper;
import com.fenriren.eduol.util.ui.WordWrapView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xml.sax.XMLReader;

/**
 * 做题单项布局
 * 
 */
public class ZtiSingleFragment extends Fragment {

	/**
	 * Discussion topics. LoadPerview's response appends to this list, PostReleaseRelpy prepends to
	 * it, and loadWenview renders it. The request asks for at most 3 rows, and the post path keeps
	 * it at 3.
	 */
	List<Topic> topics = new ArrayList<Topic>();

	/**
	 * The related video for the question's chapter, or null. When null, the label keeps its
	 * placeholder text and gets no click listener, so SelectVideos only ever runs with a non-null
	 * value.
	 */
	Video videosteList;

	// 更新时UI界面开关
	boolean ispager = false;
	// 网络
	String actionkey;
	// 问题接口
	IQuestion iqQuestion = new QuestionImpl();
	// 网络map参数
	Map<String, Object> pMap = null;
	// 网络handler结果
	HandlerBcd bcd;
	// 刷新话题页面
	LoadingHelper lohelper;
	// 发布反馈
	SpotsDialog spdialog;
	// 屏幕宽度
	WindowManager windowManager;
	// 选择答案记录
	Map<String, CheckBox> coptions;
	//selcheck记录
	View view,selcheck;
	
	/**
	 * The question shown on this page, read from the arguments in onCreate. Every grading and
	 * rendering step depends on it.
	 */
	QuestionLib questionLib;
	/**
	 * An earlier answer to replay. When it is non-null, ReFragmentView marks the chosen option and
	 * locks the page.
	 */
	SaveProblem saveplm;

	/**
	 * Books from DemoApplication. Each one becomes a clickable tag inside view_wordwrap.
	 */
	List<Book> teList;
	Course couresid;

	/**
	 * Looked up again on every post, so the current text is the text that gets sent.
	 */
	EditText zuodome_ques;

	//回复层
	LinearLayout zuoti_pernView;
	// 新建事例fragment
	public static ZtiSingleFragment newInstance(QuestionLib questionLib,SaveProblem saveplm,boolean ispager) {
		// The values travel in the argument Bundle rather than a constructor. onCreate reads them
		// back under the same three keys.
		ZtiSingleFragment columFragment = new ZtiSingleFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("QuestionLib", questionLib);
		bundle.putSerializable("SaveProblem", saveplm);
		bundle.putBoolean("IsPager", ispager);

		columFragment.setArguments(bundle);

		return columFragment;
	}

	/**
	 * setRetainInstance(true) keeps this fragment object across configuration changes. onCreate
	 * expects getArguments() to be non-null, so the fragment must be built with newInstance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 保存Fragment的实例状态
			this.setRetainInstance(true);
			super.onCreate(savedInstanceState);
			Bundle bundle = getArguments();
			questionLib = (QuestionLib) bundle.get("QuestionLib");
			saveplm = (SaveProblem) bundle.get("SaveProblem");
			ispager = bundle.getBoolean("IsPager");
			
	}
	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Read by loadWenview to size each avatar from the screen width.
		windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);

		view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
		// Each MyImageGetter.getDrawable call appends a path while the HTML below is parsed.
		// Clearing the list first limits the photo viewer to this view's images.
		imgstrlist.clear();
		
		zuoti_pernView = (LinearLayout) view.findViewById(R.id.zuoti_pernView);
		
		// This layout's enabled flag records whether the question is still unanswered. The answer
		// listeners and ReFragmentView disable it, and RefreshView reads it.
		LinearLayout activity_prepare_test_radioBtnLayout = (LinearLayout) view
				.findViewById(R.id.activity_prepare_test_radioBtnLayout);
		// 判题显示
		view.findViewById(R.id.activity_prepare_test_wrongLayout);
		// 选择按钮
		final View cheperview = inflater.inflate(R.layout.check_item, null);

	
		// 问题
		((TextView) view.findViewById(R.id.prepare_test_question))
				.setText(
						Html.fromHtml(
								"<font color=\"#2b89e9\">(" + questionLib.getQuestionType().getName() + ")</font>"+questionLib.getQuestionTitle()
								+ "<font color=\"#8d8c94\"><small>(" + questionLib.getScore()
										+ "分)</small></font>",
										new MyImageGetter(((TextView) view
												.findViewById(R.id.prepare_test_question))), new MyHtmlTagHandler()));
		((TextView) view.findViewById(R.id.prepare_test_question))
		.setMovementMethod(LinkMovementMethod
				.getInstance());
		// 题目解析
		((TextView) view.findViewById(R.id.zt_resolution))
				.setText(Html.fromHtml("" + questionLib.getAnalyzeWord(),
						new MyImageGetter(((TextView) view
								.findViewById(R.id.zt_resolution))),
						new MyHtmlTagHandler()));
		((TextView) view.findViewById(R.id.zt_resolution))
		.setMovementMethod(LinkMovementMethod
				.getInstance());
		// 试题难度
		((TextView) view.findViewById(R.id.zt_difficulty)).setText("试题难度:"
				+ questionLib.getDifficulty());

		TextView zt_peoplehave = (TextView) view
				.findViewById(R.id.zt_peoplehave);
		TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
		TextView zt_reference = (TextView) view.findViewById(R.id.zt_reference);
		zt_reference.setText("参考答案："+questionLib.getObAnswer());

		zt_peoplehave.setText("有" + questionLib.getAnsweredCount() + "人做过，",
				BufferType.SPANNABLE);
		zt_correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%",
				BufferType.SPANNABLE);
		// The start values 1 and 6 equal the lengths of the labels '有' and '平均正确率为', so the styled
		// range begins at the count and the rate that follow them.
		EduolGetUtil.SetSpann(getActivity(), zt_peoplehave, 1, "有"
				+ questionLib.getAnsweredCount(), R.color.ac_pwelfmxz, 20);
		EduolGetUtil.SetSpann(getActivity(), zt_correct, 6, "平均正确率为"
				+ questionLib.getCorrectRate(), R.color.ac_pwelfmxz, 20);

		// 选择
		coptions = new HashMap<String, CheckBox>();

		// Only options the question actually has are put into coptions. Every later loop over
		// coptions therefore skips missing options, whose boxes stay as the layout defines them.
		final CheckBox check_a = (CheckBox) cheperview
				.findViewById(R.id.check_a);
		final CheckBox check_b = (CheckBox) cheperview
				.findViewById(R.id.check_b);
		final CheckBox check_c = (CheckBox) cheperview
				.findViewById(R.id.check_c);
		final CheckBox check_d = (CheckBox) cheperview
				.findViewById(R.id.check_d);
		final CheckBox check_e = (CheckBox) cheperview
				.findViewById(R.id.check_e);
		// 选项
		if (questionLib.getA() != null) {
			coptions.put("A", check_a);
			check_a.setText(Html.fromHtml(questionLib.getA(), new MyImageGetter(
					check_a), new MyHtmlTagHandler()));
		}
		// Options B to E are made visible only when present. Option A gets no setVisibility call,
		// so its visibility comes from the layout.
		if (questionLib.getB() != null) {
			coptions.put("B", check_b);
			check_b.setVisibility(View.VISIBLE);
			check_b.setText(Html.fromHtml(questionLib.getB(), new MyImageGetter(
					check_b), new MyHtmlTagHandler()));
		}

		if (questionLib.getC() != null) {
			check_c.setVisibility(View.VISIBLE);
			coptions.put("C", check_c);
			check_c.setText(Html.fromHtml(questionLib.getC(), new MyImageGetter(
					check_c), new MyHtmlTagHandler()));
		}

		if (questionLib.getD() != null) {
			check_d.setVisibility(View.VISIBLE);
			coptions.put("D", check_d);
			check_d.setText(Html.fromHtml(questionLib.getD(), new MyImageGetter(
					check_d), new MyHtmlTagHandler()));
		}

		if (questionLib.getE() != null) {
			check_e.setVisibility(View.VISIBLE);
			coptions.put("E", check_e);
			check_e.setText(Html.fromHtml(questionLib.getE(), new MyImageGetter(
					check_e), new MyHtmlTagHandler()));
		}

		// The enabled flag of prepare_test_question doubles as a 'discussion loaded' marker for
		// LoadPerview. It starts true in pager mode and false in practice mode, and the listener
		// type is chosen by the same flag.
		if (ispager) {
			view.findViewById(R.id.prepare_test_question).setEnabled(true);
			check_a.setOnClickListener(new PagerOnClicked(view, questionLib));
			check_b.setOnClickListener(new PagerOnClicked(view, questionLib));
			check_c.setOnClickListener(new PagerOnClicked(view, questionLib));
			check_d.setOnClickListener(new PagerOnClicked(view, questionLib));
			check_e.setOnClickListener(new PagerOnClicked(view, questionLib));
			
		} else {
			view.findViewById(R.id.prepare_test_question).setEnabled(false);
			check_a.setOnClickListener(new ZuotiOnClicked(view, questionLib));
			check_b.setOnClickListener(new ZuotiOnClicked(view, questionLib));
			check_c.setOnClickListener(new ZuotiOnClicked(view, questionLib));
			check_d.setOnClickListener(new ZuotiOnClicked(view, questionLib));
			check_e.setOnClickListener(new ZuotiOnClicked(view, questionLib));
		}

		// cheperview was inflated without a parent, so it joins the hierarchy only here.
		activity_prepare_test_radioBtnLayout.addView(cheperview);

		// This loading/failure view lives inside zuoti_pernView, where the discussion rows are
		// added later. LoadingHelper switches it between loading, error and empty states.
		View loadview = getActivity().getLayoutInflater().inflate(
				R.layout.eduol_loading_failure, null);

		TextView prp = (TextView) loadview.findViewById(R.id.loading_prompt_text);

		prp.setTextSize(14);

		zuoti_pernView.addView(loadview);

		lohelper = new LoadingHelper(getActivity(), loadview.findViewById(R.id.load_view));
		// Clearing actionkey reopens LoadPerview's guard, so a retry sends a new request.
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				actionkey = null;
				LoadPerview();
			}
		});

		// The null topic does no harm here. ZuotiReply routes the zuodome_rp id to
		// PostReleaseRelpy, which never reads the topic.
		view.findViewById(R.id.zuodome_rp).setOnClickListener(
				new ZuotiReply(null));

		WordWrapView view_wordwrap = (WordWrapView) view.findViewById(R.id.view_wordwrap);

		TextView zt_vidoes_Relevant = (TextView) view
				.findViewById(R.id.zt_vidoes_Relevant);

		// Looks up the related video by the question's chapter id.
		videosteList = DemoApplication.getInstance().getVidoesList(questionLib.getChapterId());
		zt_vidoes_Relevant.setText("暂无");
		if (videosteList != null) {
			zt_vidoes_Relevant.setText(videosteList.getVideoTitle());
			zt_vidoes_Relevant.setOnTouchListener(new TouchDark(R.color.zt_select_text));
			zt_vidoes_Relevant.setOnClickListener(new SelectVideos());
		}

		// One centred tag per book. Each tag gets its own SelectBoogk holding that Book.
		teList = DemoApplication.getInstance().getBookList();
		if (teList != null) {
				for (int i = 0; i < teList.size(); i++) {
					TextView views = (TextView) inflater.inflate(
							R.layout.channel_zhi_gridview_item, null);
					views.setBackgroundResource(R.drawable.vidoes_zt_soild);
					views.setGravity(Gravity.CENTER);
					views.setText(teList.get(i).getBookName());
					views.setOnClickListener(new SelectBoogk(teList.get(i)));
					views.setOnTouchListener(new TouchDark(
							R.color.zt_select_text));
					view_wordwrap.addView(views);
				}
		}
		
		// Runs last because it needs both coptions and the option texts set above.
		ReFragmentView();

		return view;
	}

	/**
	 * One click listener for all discussion actions, routed by the clicked view's id. The reply
	 * label, and rows carrying id 1 from loadWenview, open the topic's replies. zuodome_rp posts a
	 * new question. Any other id, such as the 'more' text, opens the question list for
	 * questionLib.
	 */
	public class ZuotiReply implements View.OnClickListener {

		Topic topic;

		public ZuotiReply(Topic topic) {
			this.topic = topic;
		}

		@Override
		public void onClick(View v) {
		// 阻断恶意点击
			if (System.currentTimeMillis() - lastClick > 1000) {
				if (v.getId() == R.id.zuoti_persReply || v.getId()== 1) {
					startActivity(new Intent(getActivity(), ReplyActivity_.class).putExtra("Topic", topic).putExtra("SocialType", "faq"));
				}else if (v.getId() == R.id.zuodome_rp) {
					PostReleaseRelpy(v);
				}else {
					startActivity(new Intent(getActivity(), AskQuestionsAct_.class).putExtra("QuestionId", questionLib));
				}
			}
		}
	}

	/**
	 * Sends the request only when the view exists and either the question view is disabled or no
	 * request key is set. After a request, actionkey is non-null, and a successful response
	 * enables the question view, so later calls do nothing.
	 */
	public void LoadPerview() {
		// 讨论未加载时才请求
		if (view!=null && (!view.findViewById(R.id.prepare_test_question).isEnabled() || actionkey==null)) {
			// Shows the error state before checking the network. When offline, no request is sent
			// and the error view with its retry action stays visible.
			lohelper.ShowError("");
			// A non-null actionkey also stops RefreshView and ZuotiOnClicked from calling this
			// again.
			actionkey = BcdStatic.EduGetAllBy;
			pMap = new HashMap<String, Object>();
			bcd = new HandlerBcd(actionkey, new IHandlerListener() {

				@Override
				public void OnRetryMsg(String mssage) {
					System.out.println("==做题 in 讨论  获取数据===" + mssage);
					if (mssage != null && !mssage.equals("")) {
						// Takes the 'rows' array from the JSON. An empty array '[]' shows the
						// empty-data message instead of rows.
						String s = EduolGetUtil.ReJsonVstr(mssage, "rows");
						if (!s.equals("[]")) {
								if (iqQuestion.GetTopicList(s) != null) {
									topics.addAll(iqQuestion.GetTopicList(s));
								}
								loadWenview();
								lohelper.HideLoading(View.GONE);
						} else {
							lohelper.ShowEmptyData("没有提问哦！");
						}
						// Marks the discussion as loaded for any response that has a body,
						// including an empty list.
						view.findViewById(R.id.prepare_test_question).setEnabled(true);
					} else {
						lohelper.ShowError("");
					}
				}
			});

			// Asks for page 1 with 3 items. That size is why the post path caps topics at 3 and
			// why loadWenview adds the 'more' link at exactly 3.
			pMap.put("socialType", "faq");
			pMap.put("questionId", "" + questionLib.getId());
			pMap.put("pageIndex", "1");
			pMap.put("pageSize", "3");

			if (EduolGetUtil.isNetWorkConnected(getActivity())) {
				iqQuestion.QuestionMethods(bcd, pMap, actionkey,
						BcdStatic.EduGetUserSocialList);
				lohelper.ShowLoading();
			}
		}
		
	}

	/**
	 * Checks the typed text, posts it as a question about this question and chapter under the
	 * account's default course, then puts the returned topic at the top of the list.
	 */
	public void PostReleaseRelpy(final View v) {

		zuodome_ques = (EditText) view
				.findViewById(R.id.zuodome_ques);

		// The empty check and the 5-character minimum both count the trimmed text, so
		// surrounding spaces do not count toward it.
		if (!zuodome_ques.getText().toString().trim().equals("")) {
			if (zuodome_ques.getText().toString().trim().length() < 5) {
				BUG.ShowMessage(getActivity(), "不少于5个字！", 1);
			} else {
				// The button and progress dialog stay locked until the callback, which restores
				// both whatever the response was.
				v.setEnabled(false);
				spdialog = new SpotsDialog(getActivity());
				spdialog.show();
				EduolGetUtil.PostReleaseRelpy(getActivity(), "faq",
						DemoApplication.getInstance().getAccount()
								.getDefaultCourse().getId(), questionLib.getChapterId(),
						zuodome_ques.getText().toString().trim(), DemoApplication.getInstance()
								.getAccount().getId(), questionLib.getId(),
						new IHandlerListener() {

							@Override
							public void OnRetryMsg(String mssage) {
								System.out.println("题目 发布问题===="
										+ mssage);
								if (mssage != null && !mssage.equals("")) {
									// A status of 1 means success. Any other status keeps the text
									// and the list unchanged.
									int s = EduolGetUtil
											.ReJsonStr(mssage);
									if (s == 1) {
										zuodome_ques.setText("");
										
										// Keeps the list at three. For example, [t1,t2,t3] plus a
										// new topic n becomes [n,t1,t2].
										if (topics.size()==3) {
											topics.remove(topics.get(topics.size()-1));
										}
										topics.addAll(0, iqQuestion
												.GetTopicList(EduolGetUtil.ReJsonVstr(
														mssage, "V")));
										// Clears every child, including the loading view added in
										// onCreateView, before re-rendering. Otherwise loadWenview
										// would append duplicate rows.
										zuoti_pernView.removeAllViews();
										loadWenview();
									}

								} else {
									BUG.ShowMessage(getActivity(), "提问失败！", 1);
								}
								v.setEnabled(true);
								spdialog.dismiss();
							}
						});
			}
		} else {
			BUG.ShowMessage(getActivity(), "不能为空！", 1);
		}
	}

	/**
	 * 加载界面
	 */
	public void loadWenview() {
		// Appends one row per topic without clearing first. Callers decide when zuoti_pernView is
		// emptied.
		for (int i = 0; i < topics.size(); i++) {
			RelativeLayout perview = (RelativeLayout) getActivity()
					.getLayoutInflater().inflate(R.layout.zuoti_replyl_item,
							null);
			perview.setPadding(0, 0, 0, 10);
		
			perview.findViewById(R.id.zuoti_huifu).setVisibility(View.VISIBLE);
			perview.findViewById(R.id.zuoti_pers_line).setVisibility(
					View.VISIBLE);
			perview.findViewById(R.id.zuoti_pers_bline).setVisibility(
					View.GONE);
			TextView zuoti_name = (TextView) perview
					.findViewById(R.id.zuoti_name);
			TextView zuoti_context = (TextView) perview
					.findViewById(R.id.zuoti_context);
			
			RoundImageView roimg = (RoundImageView) perview
					.findViewById(R.id.zuoti_perimg);
			
			// Square avatar at one sixth of the screen width. For example, 1080 px gives 180 px.
			roimg.getLayoutParams().height = windowManager.getDefaultDisplay().getWidth()/6;
			roimg.getLayoutParams().width = windowManager.getDefaultDisplay().getWidth()/6;
			roimg.requestLayout();
			TextView zuoti_persReply = (TextView) perview
					.findViewById(R.id.zuoti_persReply);
			
			TextView zuoti_persTime = (TextView) perview
					.findViewById(R.id.zuoti_persTime);
			
			// A topic without a user shows neither avatar nor nickname.
			if (topics.get(i).getUser() != null) {
				RoundImageLoader.getInstance(3, RoundImageLoader.Type.LIFO)
						.loadImage(
								BcdStatic.URL_PAth
										+ topics.get(i).getUser()
												.getSmalImageUrl(), roimg, true);
				zuoti_name.setText(topics.get(i).getUser().getNickName());
			}
			zuoti_context.setText(topics.get(i).getTitle());
			zuoti_persTime.setText(EduolGetUtil.TimeFormat(topics.get(i).getRecordTime()));
			
			zuoti_persReply.setOnClickListener(new ZuotiReply(topics.get(i)));

			// Id 1 is the value ZuotiReply checks to treat a whole-row click as opening the
			// replies.
			perview.setId(1);
			
			perview.setOnClickListener(new ZuotiReply(topics.get(i)));
			
			zuoti_pernView.addView(perview);
		}
		// The 'more' text has no id, so its ZuotiReply takes the final branch and opens the
		// question list.
		if (topics.size() == 3) {
			TextView txtView = new TextView(view.getContext());
			txtView.setGravity(Gravity.CENTER);
			txtView.setText("查看更多");
			txtView.setTextColor(getResources().getColor(R.color.pos_txt));
			txtView.setBackgroundResource(R.drawable.jiaxiao__bg_search_area);
			txtView.setOnClickListener(new ZuotiReply(topics.get(0)));
			zuoti_pernView.addView(txtView);
		}
	}

	/**
	 * Time of the last accepted answer click. Both answer listeners and ZuotiReply share it.
	 */
	long lastClick = 0;

	/**
	 * Practice-mode answer listener. It locks the options, reveals the correct one, and then
	 * either advances the pager (correct) or shows the analysis (wrong).
	 */
	public class ZuotiOnClicked implements View.OnClickListener {

		View selectid;
		QuestionLib questionLib;
		String selectidStr = "";

		public ZuotiOnClicked(View view, QuestionLib questionLib) {
			this.selectid = view;
			this.questionLib = questionLib;
		}

		@Override
		public void onClick(View v) {
			// Every option is locked and the correct one ticked before anything else. This reveals
			// the answer even for the fast-click path below.
			for (Entry<String, CheckBox> chpBox : coptions.entrySet()) {
				chpBox.getValue().setClickable(false);
				chpBox.getValue().setEnabled(false);
				// A key matches when it contains the answer text. For example, answer 'B' marks
				// only key 'B'.
				if (chpBox.getKey().contains(questionLib.getObAnswer())) {
					chpBox.getValue().setChecked(true);
				}
			}
			// A second click within one second of the last accepted one re-checks the earlier
			// choice, unchecks this box if it differs, and returns without recording anything.
			if ((System.currentTimeMillis() - lastClick) <= 1000) {
				System.out.println("点快了。。。。。。");
				((CheckBox) selcheck).setChecked(true);
				if (((CheckBox) selcheck).getId() != ((CheckBox) v).getId()) {
					((CheckBox) v).setChecked(false);
				}
				return;
			}
				// Remembers the accepted box for the fast-click path and restarts the one-second
				// window.
				selcheck = v;
				lastClick = System.currentTimeMillis();
				
				int isis;
				if (v.getId() == R.id.check_a) {
					selectidStr = "A";
				} else if (v.getId() == R.id.check_b) {
					selectidStr = "B";
				} else if (v.getId() == R.id.check_c) {
					selectidStr = "C";
				} else if (v.getId() == R.id.check_d) {
					selectidStr = "D";
				} else if (v.getId() == R.id.check_e) {
					selectidStr = "E";
				}
				// Correct means the letter contains the answer, for example 'C' with answer 'C'.
				// Status 2 advances whichever hosting pager field is set. Status 4 marks the box
				// with the cancel image and shows the analysis and post views.
				if (selectidStr.contains(questionLib.getObAnswer())) {
					((CheckBox) v).setChecked(true);
					((TextView) selectid.findViewById(R.id.zt_choose))
							.setText("选择答案： " + selectidStr);
						if (ZgroupsActivity.zuo_vPager!=null ) {
							ZgroupsActivity.zuo_vPager.setCurrentItem(ZgroupsActivity.zuo_vPager.getCurrentItem()+1);
						}
						if (ZcollectionOrDelAct.zuo_vPager!=null) {
							ZcollectionOrDelAct.zuo_vPager.setCurrentItem(ZcollectionOrDelAct.zuo_vPager.getCurrentItem()+1);
						}
					
					isis = 2;
				} else {
					isis = 4;
					((TextView) selectid.findViewById(R.id.zt_choose))
					.setText("选择答案： " + selectidStr);
					((CheckBox) v).setButtonDrawable(R.drawable.img_cancel);
					((CheckBox) v).setTextColor(getResources().getColor(R.color.price_txtc));
					selectid.findViewById(R.id.activity_prepare_test_wrongLayout)
							.setVisibility(View.VISIBLE);
					selectid.findViewById(R.id.zuodome_postsearcview).setVisibility(
							View.VISIBLE);
					
				}
				System.out.println("=答案==" + questionLib.getObAnswer()
						+ "=选择=" + selectidStr);
				// 选择后不能点击
				selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);

				// Stores chapter, question id, the chosen letter, status 2 or 4, and the score.
				DemoApplication.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(),
						selectidStr, isis, questionLib.getScore()));
				// Starts the discussion load once, after the first answer in practice mode.
				if (actionkey==null) {
					LoadPerview();
				}
		}
	}

	/**
	 * Handles only img tags. On the closing tag it wraps the last produced character in a
	 * clickable span that opens the image viewer.
	 */
	public class MyHtmlTagHandler implements Html.TagHandler {

		/** * 开始的下标 */
		private int startIndex = 0;

		/** * 结束的下标 */
		private int stopIndex = 0;

		/**
		 * 重写该方法
		 * 
		 * @param opening
		 *            是否开始标签
		 * @param tag
		 *            标签名
		 * @param output
		 *            文本节点
		 * @param xmlReader
		 *            XML文本节点
		 */
		@Override
		public void handleTag(boolean opening, String tag, Editable output,
				XMLReader xmlReader) {
			if (tag.toLowerCase().equals("img")) {
				// 解析标签中的属性
				if (opening) {
					// 开始标签
					startGame(tag, output, xmlReader);
				} else {
					// 结束标签
					endGame(tag, output, xmlReader);
				}
			}
		}

		/**
		 * 标签开始处理操作
		 * 
		 * @param tag
		 *            标签
		 * @param output
		 *            文本节点
		 * @param xmlReader
		 *            XML文本节点
		 */
		public void startGame(String tag, Editable output, XMLReader xmlReader) {
			startIndex = output.length();
		}

		/**
		 * 标签结束处理操作
		 * 
		 * @param tag
		 *            标签
		 * @param output
		 *            文本节点
		 * @param xmlReader
		 *            XML文本节点
		 */
		public void endGame(String tag, Editable output, XMLReader xmlReader) {
			// Covers just the final character. For example, output of length 12 gives the span
			// [11, 12).
			stopIndex = output.length();
			startIndex = output.length() - 1;
			output.setSpan(new GameSpan(), startIndex, stopIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// ClickableSpan  段落
		private class GameSpan extends ClickableSpan implements View.OnClickListener {

			/** * 这里重写了onClik方法 */
			@Override
			public void onClick(View widget) {
				// Passes every path collected by MyImageGetter, not only the tapped one. The cast
				// holds because imgstrlist is created as an ArrayList.
				startActivity(new Intent(getActivity(), PhotoActivity.class)
						.putStringArrayListExtra("ImgList",
								(ArrayList<String>) imgstrlist));
			}

			/*** 去掉下划线 */
			@Override
			public void updateDrawState(TextPaint ds) {
				// Keeps the default link styling but removes the underline.
				super.updateDrawState(ds);
				ds.setUnderlineText(false); // 去掉下划线
			}
		}

	}

	// 加载网络图片
	public class MyImageGetter implements Html.ImageGetter {

		TextView view;

		public MyImageGetter(TextView view) {
			this.view = view;
		}

		@Override
		public Drawable getDrawable(String source) {
			String sdcardPath = Environment.getExternalStorageDirectory()
					.toString();
			String[] ss = source.split("\\.");
			String s = ss[ss.length - 1];
			String imageName = source;
			String savePath = sdcardPath + "/"
					+ getActivity().getPackageName() + "/" + imageName;
			File file = new File(savePath);
			// Sources whose resolved path leaves the package folder, such as '../../a.png', get no
			// drawable. Html.fromHtml then shows no image for them.
			if (!isInsideDir(new File(sdcardPath + "/"
					+ getActivity().getPackageName()), file)) {
				return null;
			}

			System.out.println("" + savePath);
			// The path is recorded before checking the file, so images still downloading are also
			// listed for the viewer.
			imgstrlist.add(savePath);
			Drawable drawable = null;
			if (file.exists()) {
				drawable = Drawable.createFromPath(savePath);
				if (drawable != null) {
					// A drawable with empty bounds draws nothing, so the file's intrinsic size is
					// applied.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
				}
			} else {
				Resources res = getActivity().getResources();
				URLDrawable urlDrawable = new URLDrawable(res.getDrawable(R.drawable.app_bg));
				drawable = urlDrawable;
				ImageAsync task = new ImageAsync(urlDrawable, view);
				task.execute(savePath, source);
			}

			return drawable;
		}

		/**
		 * Compares canonical paths so '..' segments are resolved first. Appending the separator
		 * stops a sibling such as '/sd/com.appX/f' from matching the base '/sd/com.app'. An
		 * IOException counts as outside.
		 */
		private boolean isInsideDir(File dir, File file) {
			try {
				String base = dir.getCanonicalPath();
				String target = file.getCanonicalPath();
				return target.startsWith(base + File.separator);
			} catch (IOException e) {
				return false;
			}
		}
	}

	/**
	 * Local image paths gathered while parsing HTML. onCreateView clears it, and GameSpan hands it
	 * to PhotoActivity.
	 */
	List<String> imgstrlist = new ArrayList<String>();
	/**
	 * Pager-mode answer listener. It shows no right/wrong feedback, records the answer, and always
	 * moves the test pager on.
	 */
	public class PagerOnClicked implements View.OnClickListener {

		View selectid;
		QuestionLib questionLib;
		String selectidStr = "";

		public PagerOnClicked(View view, QuestionLib questionLib) {
			this.selectid = view;
			this.questionLib = questionLib;
		}

		@Override
		public void onClick(View v) {
			// Keep old when clicked two times.
			v.setEnabled(false);
			// Locks every option so a page answers only once.
			for (Entry<String, CheckBox> chpBox : coptions.entrySet()) {
				chpBox.getValue().setClickable(false);
				chpBox.getValue().setEnabled(false);
			}
			// Same one-second fast-click handling as ZuotiOnClicked, using the shared selcheck and
			// lastClick.
			if ((System.currentTimeMillis() - lastClick) <= 1000) {

				System.out.println("点快了。。"+questionLib.getQuestionTitle()+"=.."+((CheckBox) selcheck).getId()+"...."+((CheckBox) v).getId());
				((CheckBox) selcheck).setChecked(true);
				if (((CheckBox) selcheck).getId() != ((CheckBox) v).getId()) {
					((CheckBox) v).setChecked(false);
				}
				return;
			}
				selcheck = v;
				lastClick = System.currentTimeMillis();
				
				// Starts as 4 (wrong) and becomes 2 only when the letter contains the answer.
				int isis = 4;
				if (v.getId() == R.id.check_a) {
					selectidStr = "A";
				} else if (v.getId() == R.id.check_b) {
					selectidStr = "B";
				} else if (v.getId() == R.id.check_c) {
					selectidStr = "C";
				} else if (v.getId() == R.id.check_d) {
					selectidStr = "D";
				} else if (v.getId() == R.id.check_e) {
					selectidStr = "E";
				}
				if (selectidStr.contains(questionLib.getObAnswer())) {
					isis = 2;
				}
				// Advances whichever of the two static pagers is set, whether or not the answer
				// was correct.
				if (TheTestActivity.zuo_vPager!=null ) {
					TheTestActivity.zuo_vPager.setCurrentItem(TheTestActivity.zuo_vPager.getCurrentItem()+1);
				}
				if (ZproblemActivity.zuo_vPager!=null) {
					ZproblemActivity.zuo_vPager.setCurrentItem(ZproblemActivity.zuo_vPager.getCurrentItem()+1);
				}
				
				System.out.println("=答案==" + questionLib.getObAnswer()
						+ "=选择=" + selectidStr);
				// 选择后不能点击 
				selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);

				// Records the same SaveProblem shape as practice mode.
				DemoApplication.getInstance().setProblem(new SaveProblem(questionLib.getChapterId(), questionLib.getId(),
						selectidStr, isis, questionLib.getScore()));
		}
	}

	/**
	 * Loads the chapter's videos for the related video. Only when status is 1 and the list parses
	 * does it open VideosActivity with the video, a Relevant flag and the list.
	 */
	public class SelectVideos implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			EduolGetUtil.VideosChapter(getActivity(),
					videosteList.getVideoType(), videosteList.getChapterId(),
					new IHandlerListener() {

						@Override
						public void OnRetryMsg(String mssage) {
							if (mssage != null && !mssage.equals("")) {
								int s = EduolGetUtil.ReJsonStr(mssage);
								if (s == 1) {
									List<Video> teList = iqQuestion
											.GetVideosList(EduolGetUtil
													.ReJsonVstr(mssage,
															"V"), false);
									if (teList != null) {
										getActivity()
												.startActivity(
														new Intent(
																getActivity(),
																VideosActivity.class)
																.putExtra(
																		"Video",
																		videosteList)
																.putExtra(
																		"Relevant",
																		true)
																.putParcelableArrayListExtra(
																		"VideoChater",
																		(ArrayList<Video>) teList));
									}
								}
							}
						}
					});
		}
	}

	/**
	 * Opens the e-book reader for one book with its stored bookmark and the selected course. Books
	 * whose page count is 0 are ignored.
	 */
	public class SelectBoogk implements View.OnClickListener {

		public SelectBoogk(Book teach) {
			book = teach;
		}

		Book book;

		@Override
		public void onClick(View v) {
			if (book.getPages() != 0) {
				int ubookid = DemoApplication.getInstance()
						.getBookmarks(book.getId());
				getActivity()
						.startActivity(
								new Intent(getActivity(), EbooksActivity.class)
										.putExtra("Book", book)
										.putExtra("Relevant", true)
										.putExtra("UserBook", ubookid)
										.putExtra("chaCourse",
												ProjectActivity.coursesel));
			}
		}

	}

	/**
	 * Shows or hides the answer on demand. isc is true while the question is still unanswered, and
	 * only then are the options toggled: enabled when hiding, locked with the correct one ticked
	 * when showing.
	 */
	public void RefreshView(boolean isAnwer) {
		System.out.println("回调  fragment 加载======" + !isAnwer);
		boolean isc = view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled();
		if (isc) {
			for (Entry<String, CheckBox> chpBox : coptions.entrySet()) {
				chpBox.getValue().setClickable(!isAnwer);
				chpBox.getValue().setEnabled(!isAnwer);
				if (chpBox.getKey().contains(questionLib.getObAnswer())) {
					chpBox.getValue().setChecked(isAnwer);
				}
			}
		}
		
		// Showing the answer also reveals the analysis and hides zuoti_dxsubmit. Hiding removes
		// the analysis only for unanswered questions, so a wrong answer's feedback stays.
		if (isAnwer) {
			view.findViewById(R.id.activity_prepare_test_wrongLayout)
			.setVisibility(View.VISIBLE);
		view.findViewById(R.id.zuodome_postsearcview).setVisibility(
			View.VISIBLE);
			view.findViewById(R.id.zuoti_dxsubmit).setVisibility(View.GONE);
		}else {
			if (isc) {
				view.findViewById(R.id.activity_prepare_test_wrongLayout)
				.setVisibility(View.GONE);
				view.findViewById(R.id.zuodome_postsearcview).setVisibility(
						View.GONE);
			}
		}
		// Starts the discussion load if no request has been made yet.
		if (actionkey==null) {
			LoadPerview();
		}
	}

	/**
	 * Replays saveplm. The correct option is always ticked. When the stored letter is a different
	 * option, that option gets the cancel image and the analysis is shown.
	 */
	public void ReFragmentView() {
		 if (saveplm != null) {
		
		for (Entry<String, CheckBox> chpBox : coptions.entrySet()) {
			chpBox.getValue().setClickable(false);
			if (chpBox.getKey().contains(questionLib.getObAnswer())) {
				chpBox.getValue().setChecked(true);
			}
			// For example, with answer 'B' and stored 'D': key B is ticked, key D gets the cancel
			// mark, and key A matches neither. With stored 'B', only B is ticked and the analysis
			// stays hidden unless ispager is set.
			if (chpBox.getKey().contains(questionLib.getObAnswer())&&questionLib.getObAnswer().contains(saveplm.getDidAnswer())) {
				chpBox.getValue().setChecked(true);
				
			}else 
				if (chpBox.getKey().contains(saveplm.getDidAnswer())) {
					chpBox.getValue().setButtonDrawable(R.drawable.img_cancel);
					chpBox.getValue().setTextColor(getResources().getColor(R.color.price_txtc));
					view.findViewById(R.id.activity_prepare_test_wrongLayout)
					.setVisibility(View.VISIBLE);
					view.findViewById(R.id.zuodome_postsearcview).setVisibility(
							View.VISIBLE);
				}
		}
			
			((TextView) view
					.findViewById(R.id.zt_choose)).setText("选择答案： "+saveplm.getDidAnswer());
			
			// In pager mode the replay always shows the analysis, even for a correct answer.
			if (ispager) {
				view.findViewById(R.id.activity_prepare_test_wrongLayout)
				.setVisibility(View.VISIBLE);
				view.findViewById(R.id.zuodome_postsearcview).setVisibility(
						View.VISIBLE);
			}
			
			// Marks the page as answered so RefreshView leaves these options alone.
			view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
		}
	}
}
