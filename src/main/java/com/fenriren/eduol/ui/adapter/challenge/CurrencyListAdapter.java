/*
 * Lists currency rows from one of two lists, chosen by type. Type 0 shows earning sources with a
 * name and an amount only. Any other type shows money log entries with a title, a signed amount
 * and a day. Count, lookup and binding all read the list picked by type, so that list must not be
 * null.
 */
package com.fenriren.eduol.ui.adapter.challenge;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.mine.AppMoneyLogs;
import com.fenriren.eduol.entity.mine.AppMoneySource;
import com.fenriren.eduol.util.base.EduolGetUtil;

import java.util.List;

public class CurrencyListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity mcontext;
	List<AppMoneySource> prList;
	List<AppMoneyLogs> appMoneyLogs;
	int type = 0;
	public CurrencyListAdapter(Activity mcontext, List<AppMoneySource> prList,List<AppMoneyLogs> appMoneyLogs, int type) {
		this.mcontext=mcontext;
		inflater = LayoutInflater.from(mcontext);
		this.prList=prList;
		this.type=type;
		this.appMoneyLogs=appMoneyLogs;
	}

	@Override
	public int getCount() {
		return (type == 0 ? prList : appMoneyLogs).size();
	}

	@Override
	public Object getItem(int i) {
		return (type == 0 ? prList : appMoneyLogs).get(i);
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
			convertView = inflater.inflate(R.layout.currency_item, viewGroup,
					false);
			holder.currency_item_date= (TextView) convertView.findViewById(R.id.currency_item_date);
			holder.currency_item_name=(TextView) convertView.findViewById(R.id.currency_item_name);
			holder.currency_item_num=(TextView) convertView.findViewById(R.id.currency_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Source amounts always get a plus sign, and the date line is hidden.
		if(type==0){
			holder.currency_item_name.setText(prList.get(pos).getMemo());
			holder.currency_item_num.setText("+" + prList.get(pos).getXkwMoney());
			holder.currency_item_date.setVisibility(View.GONE);
		}
		else{
			// Prefixing an empty string shows a null title as the text "null".
			holder.currency_item_name.setText(""+appMoneyLogs.get(pos).getTitle());
			// Positive amounts get an explicit plus; zero and negatives print as they are. For
			// example, 5 gives "+5", -3 gives "-3" and 0 gives "0".
			if(appMoneyLogs.get(pos).getXkwMoney()>0){
				holder.currency_item_num.setText("+" + appMoneyLogs.get(pos).getXkwMoney());
			}
			else
			{
				holder.currency_item_num.setText(appMoneyLogs.get(pos).getXkwMoney()+"");
			}
			// The log time is formatted to a day before it is shown.
			holder.currency_item_date.setText(EduolGetUtil.TimeFormatForDay(appMoneyLogs.get(pos).getDtime()));
			holder.currency_item_date.setVisibility(View.VISIBLE);
		}
		convertView.setOnClickListener(new CurrencyOnclick());
		return convertView;
	}

	public class ViewHolder {
		TextView  currency_item_name,currency_item_date,currency_item_num;
	}

	public  class CurrencyOnclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
		}
	}
}
