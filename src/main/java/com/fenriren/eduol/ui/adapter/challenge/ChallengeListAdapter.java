/*
 * Fills a ListView with challenge rows. Each row shows the question count, the difficulty as text
 * and as stars, the HTML rules, and a button whose label follows the challenge state. Tapping the
 * row or the button opens PracticeDailyAct for result with the challenge's question ids, subcourse
 * id and challenge id. Rows reuse recycled views through a ViewHolder kept in the view's tag.
 */
package com.fenriren.eduol.ui.adapter.challenge;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.testbank.AppChallenge;
import com.fenriren.eduol.ui.activity.testbank.problem.PracticeDailyAct;

import java.util.List;

public class ChallengeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AppChallenge> prList;
	private Activity mcontext;

	public ChallengeListAdapter(Activity mcontext,  List<AppChallenge> prList) {
		super();
		// With a null activity every field stays null, and getCount then reports zero rows.
		if(mcontext==null){
			return;
		}
		this.mcontext = mcontext;
		this.prList = prList;
		inflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return prList != null ? prList.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return prList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int idx, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in the tag; recycled rows
		// read them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.challenge_item,viewGroup, false);
			holder.challenge_item_context = (TextView) convertView.findViewById(R.id.challenge_item_context);
			holder.challenge_item_qusnum= (TextView) convertView.findViewById(R.id.challenge_item_qusnum);
			holder.challenge_item_ndu= (TextView) convertView.findViewById(R.id.challenge_item_ndu);
			holder.challenge_item_start=(TextView) convertView.findViewById(R.id.challenge_item_start);
			holder.challenge_item_deflstart=(TextView) convertView.findViewById(R.id.challenge_item_deflstart);
			holder.appraise =(RatingBar) convertView.findViewById(R.id.appraise);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.challenge_item_qusnum.setText(mcontext.getString(R.string.change_total)
				+ prList.get(idx).getAppChallengeSet().getQuestionNum()
				+mcontext.getString(R.string.change_question));
		holder.challenge_item_ndu.setText(mcontext.getString(R.string.change_difficulty)
				+ prList.get(idx).getAppChallengeSet().getLevel()
				+mcontext.getString(R.string.change_level));
		// The difficulty level also serves as the star rating, so level 3 shows three stars.
		holder.appraise.setRating(prList.get(idx).getAppChallengeSet().getLevel().intValue());
		// Prefixing an empty string makes a null rule show as the text "null" instead of throwing.
		holder.challenge_item_context.setText(Html.fromHtml(""+prList.get(idx).getAppChallengeSet().getRule()));

		// The whole row starts the same challenge as its button.
		convertView.setOnClickListener(new StartChangeOnclick(prList.get(idx)));

		// State 0 hides the status line and shows the start label. State 1 shows the failed status
		// with the continue label. State 2 shows the status line and the continue label without
		// setting the status text. Because the boxed state is compared with equals, a null state
		// throws here.
		if(prList.get(idx).getState().equals(0)){
			holder.challenge_item_deflstart.setVisibility(View.GONE);
			holder.challenge_item_start.setOnClickListener(new StartChangeOnclick( prList.get(idx)));
			holder.challenge_item_start.setText(mcontext.getString(R.string.change_Start_challenging));
		}else if(prList.get(idx).getState().equals(1)){
			holder.challenge_item_deflstart.setVisibility(View.VISIBLE);
			holder.challenge_item_deflstart.setText(mcontext.getString(R.string.change_challenging_failed));
			holder.challenge_item_start.setText(mcontext.getString(R.string.change_continue_challenge));
			holder.challenge_item_start.setOnClickListener(new StartChangeOnclick( prList.get(idx)));
		}else if(prList.get(idx).getState().equals(2)){
			holder.challenge_item_deflstart.setVisibility(View.VISIBLE);
			holder.challenge_item_start.setText(mcontext.getString(R.string.change_continue_challenge));
			holder.challenge_item_start.setOnClickListener(new StartChangeOnclick( prList.get(idx)));
		}
		return convertView;
	}

	public class ViewHolder {
		TextView  challenge_item_qusnum,challenge_item_context,challenge_item_ndu,challenge_item_start,challenge_item_deflstart;
		ImageView image;
		RatingBar appraise;
	}


	/**
	 * Captures the challenge at bind time, so a click launches the row it was bound to.
	 */
	class StartChangeOnclick implements View.OnClickListener{

		AppChallenge appChallenge;

		public StartChangeOnclick(AppChallenge appChallenge) {
			this.appChallenge = appChallenge;

		}

		@Override
		public void onClick(View v) {
			// Request code 0 lets the host activity tell this result apart in onActivityResult.
			mcontext.startActivityForResult(
					new Intent(mcontext, PracticeDailyAct.class)
							.putExtra("Questionstr", appChallenge.getAppChallengeSet().getQuestionIdSet())
							.putExtra("SubcourseId", appChallenge.getAppChallengeSet().getSubcourseId())
							.putExtra("ChallId", appChallenge.getAppChallengeSet().getId())
					, 0);
		}
	}
}
