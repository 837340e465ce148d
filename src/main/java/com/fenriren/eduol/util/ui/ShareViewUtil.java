/*
 * Holds study statistics in one shared instance and inflates two shareable card views from them.
 * Callers store data first with setAllJson, setChartJson or setEvalData, and then call the
 * matching create method, which reads those fields. createLRShareView fills three summary texts.
 * When chart data is present it also builds an animated white line chart, whose end action shows a
 * tooltip on the last point. createEvalShareView copies four strings into its text views. Stored
 * values stay on the instance, so a later view reuses them until they are replaced.
 */
package com.fenriren.eduol.util.ui;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.taltevan.base.widget.chartview.LineChartView;
import com.taltevan.base.widget.chartview.animation.Animation;
import com.taltevan.base.widget.chartview.model.LineSet;
import com.taltevan.base.widget.chartview.renderer.AxisRenderer;
import com.taltevan.base.widget.chartview.tooltip.Tooltip;
import com.taltevan.base.widget.chartview.util.Tools;

import java.util.List;

import org.json.JSONObject;

/**
 * @overview 分享视图生成工具类
 */
public class ShareViewUtil {
	// 分享view的控件
	private TextView lr_share_days;
	private TextView lr_share_dids;
	private TextView lr_share_correct_rate;
	private LineChartView lr_share_chart;
	private Tooltip mTip;
	private JSONObject allJson;
	private JSONObject chartJson;
	private static ShareViewUtil shareViewUtil;
	private Integer examscore;
	private Integer correctRate;
	private String time;
	
	public Integer getExamscore() {
		return examscore;
	}

	public void setExamscore(Integer examscore) {
		this.examscore = examscore;
	}

	public Integer getCorrectRate() {
		return correctRate;
	}

	public void setCorrectRate(Integer correctRate) {
		this.correctRate = correctRate;
	}

	public void setTime(String time) {
		this.time = time;
	}
	
	public String getTime(){
		return time;
	}
	
	/**
	 * Creates the instance lazily on the first call, and every later call returns that same
	 * object, so data set on one screen is still there for another.
	 */
	public static ShareViewUtil getInstance(){
		if (shareViewUtil==null) {
			shareViewUtil=new ShareViewUtil();
		}
		return shareViewUtil;
	}
	
	//学习记录的汇总数据(天数、做题数、正确率)
	public void setAllJson(JSONObject js){
		this.allJson=js;
	}
	
	//学习记录下的折线图
	public void setChartJson(JSONObject js){
		this.chartJson=js;
	}
	
	/**   	   
	 * 生成学习记录分享视图
	 * @param context
	 * @return
	 */
	public View createLRShareView(Context context){
		if (context == null) {
			return null;
		}
		// A null root with attachToRoot false yields a detached view, which the caller must place
		// or render itself.
		View shareView=LayoutInflater.from(context).inflate(R.layout.learn_record_share_two_ppw,null,false);
		lr_share_chart = (LineChartView) shareView.findViewById(R.id.lr_share_chart);
	    lr_share_days = (TextView) shareView.findViewById(R.id.lr_share_days);
		lr_share_dids = (TextView) shareView.findViewById(R.id.lr_share_dids);
		lr_share_correct_rate  = (TextView) shareView.findViewById(R.id.lr_share_correct_rate);
		//动态赋值
		if (allJson!=null && allJson.length()>0) {
			lr_share_days.setText(allJson.optInt("dayCount") + "天");
			lr_share_dids.setText(String.valueOf(allJson.optInt("didQuestionNum")));
			lr_share_correct_rate.setText(allJson.optInt("allCorrectRate")  + "%");
		}
		// initChart relies on lr_share_chart, which is assigned just above, so this call must stay
		// after the findViewById lines.
		if (chartJson!=null && chartJson.length()>0) {
			initChart(context);
		}
		return shareView;
	}
	
	private void initChart(Context context) {
		// opt returns the stored objects, which are cast to List. The two lists are read in
		// parallel: dates.size() bounds the drawn range and indexes the last point.
		final List dates = (List) chartJson.opt("dateList");
		final List correctRates = (List) chartJson.opt("crList");
		// 链状图
		lr_share_chart.reset();
		mTip = new Tooltip(context, R.layout.linechart_white_tooltip, R.id.value);
		mTip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
		mTip.setDimensions((int) Tools.fromDpToPx(30), (int) Tools.fromDpToPx(22));
		mTip.setMargins(0, 0, 0, -(int) Tools.fromDpToPx(15));

		// The enter and exit property animations are set only on API 14 and above, so on older
		// devices the tooltip has neither.
		if (Build.VERSION.SDK_INT >= 14) {
			mTip.setEnterAnimation(
					PropertyValuesHolder.ofFloat(View.ALPHA, 1f),PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f), PropertyValuesHolder.ofFloat(View.SCALE_X, 1f))
					.setDuration(200);
			mTip.setExitAnimation(
					PropertyValuesHolder.ofFloat(View.ALPHA, 0f),PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f), PropertyValuesHolder.ofFloat(View.SCALE_X, 0f))
					.setDuration(200);
			mTip.setPivotX(Tools.fromDpToPx(45) / 2);
			mTip.setPivotY(Tools.fromDpToPx(25));
		}
		final LineSet set = new LineSet(dates,correctRates);
		set.setColor(Color.WHITE)
		.setFill(Color.parseColor("#26FFFFFF")).setDotsColor(Color.WHITE).setDotsStrokeColor(Color.WHITE)
		.setDotsStrokeThickness(4).setSmooth(true).setThickness(4)
		.beginAt(0).endAt(dates.size());
		lr_share_chart.setLabelsColor(Color.WHITE);
		lr_share_chart.addData(set);

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// Dashed white grid lines, drawn 5px on and 5px off, with a 0.75dp stroke.
		paint.setPathEffect(new DashPathEffect(new float[] { 5, 5 }, 0));
		paint.setStrokeWidth(Tools.fromDpToPx(0.75f));
		lr_share_chart.setGrid( 4, 0, paint);
		
		 // 动画结束后在最后一个点上显示提示
		 Runnable action = new Runnable() {
	             @Override
	             public void run() {
	                 mTip.prepare(lr_share_chart.getEntriesArea(0).get(dates.size()-1),(float) correctRates.get(correctRates.size()-1));
	                 lr_share_chart.showTooltip(mTip, true);
	             }
	         };
	         lr_share_chart.setStep(100);  
	         lr_share_chart.setAxisBorderValues(0,20)
	         .setYLabels(AxisRenderer.LabelPosition.NONE)
	         .setTooltips(mTip)
	         .show(new Animation().setInterpolator(new BounceInterpolator())
             .fromAlpha(0)
             .withEndAction(action));
	 }

	private String corrate;
	private String times;
    private String wrongs;
    private String dids;
	/**
	 * 卡片分享图设置
	 * @param corrate
	 * @param times
	 * @param wrongs
	 * @param dids
	 */
	public void setEvalData(String corrate,String times,String wrongs,String dids){
		this.corrate = corrate;
		this.times = times;
		this.wrongs = wrongs;
		this.dids = dids;
	}
	
	/***
	 * 做题记录
	 * @param context
	 * @return
	 */
	public View createEvalShareView(Context context){
		if (context == null) {
			return null;
		}
		View shareView=LayoutInflater.from(context).inflate(R.layout.learning_record_share_ppw,null,false);
		TextView corate = (TextView) shareView.findViewById(R.id.eval_share_corrate);
	    TextView times = (TextView) shareView.findViewById(R.id.eval_share_did_times);
		TextView wrongs = (TextView) shareView.findViewById(R.id.eval_share_did_wrongs);
		TextView dids  = (TextView) shareView.findViewById(R.id.eval_share_dids);
		//动态赋值
		if (!TextUtils.isEmpty(this.corrate)) {
			corate.setText(this.corrate);
		}
		if (!TextUtils.isEmpty(this.times)) {
			times.setText(this.times);
		}
		if (!TextUtils.isEmpty(this.wrongs)) {
			wrongs.setText(this.wrongs);
		}
		if (!TextUtils.isEmpty(this.dids)) {
			dids.setText(this.dids);
		}
		return shareView;
	}
}
