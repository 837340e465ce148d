/*
 * Shows a small settings popup for the question screen with three text-size choices, a day/night
 * skin switch and a suggestion entry. The constructor inflates the layout, applies the stored font
 * scale through updateView, wires the click handlers and sets the switch from the stored night
 * flag. It then wraps the view in an inner PopupWindow, which the show and dismiss overrides
 * drive. Size choices and theme changes go to the caller through SetUpListener and are stored
 * through SkinSPUtils. Tapping the suggestion row only notifies the listener and closes the popup.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.util.SkinSPUtils;

import skin.support.SkinCompatManager;

public class NewQuestionSetUp extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * The three size labels; SetTextSize highlights one of them by index 0, 1 or 2.
     */
    private TextView cur_text_size_15, cur_text_size_18, cur_text_size_20;
    private View view;
    private RelativeLayout day_night_suggest_rl;
    private Switch day_night_switch_btn;
    /**
     * Used for inflation and to reach the Resources that updateView adjusts.
     */
    private AppCompatActivity context;
    /**
     * The window that actually appears; show and dismiss are forwarded to it.
     */
    private PopupWindow popupWindow;
    private SetUpListener setUpListener;
    /**
     * Set by updateView, which InitView runs first, so SetTextSize can rely on it being non-null
     * once a label is clicked.
     */
    private Resources resources;

    public NewQuestionSetUp(AppCompatActivity context, SetUpListener setUpListener) {
        this.context = context;
        this.setUpListener = setUpListener;
        //给popupWindow 加载布局
        view = LayoutInflater.from(context).inflate(R.layout.question_setup_pop, null);
        // InitView needs view and context, so it runs after both are assigned and before the popup
        // wraps the view.
        InitView();
        //宽 高
        popupWindow = new PopupWindow(view, -2, -2);
        //背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

    }

    /**
     * 加载控件
     */
    private void InitView() {


        // Runs before any view lookup so that resources is ready for the highlight colours.
        updateView();
        day_night_suggest_rl = view.findViewById(R.id.day_night_suggest_rl);
        day_night_suggest_rl.setOnClickListener(this);
        cur_text_size_15 = view.findViewById(R.id.cur_text_size_15);
        cur_text_size_18 = view.findViewById(R.id.cur_text_size_18);
        cur_text_size_20 = view.findViewById(R.id.cur_text_size_20);

        cur_text_size_15.setOnClickListener(this);
        cur_text_size_18.setOnClickListener(this);
        cur_text_size_20.setOnClickListener(this);
        day_night_switch_btn = view.findViewById(R.id.day_night_switch_btn);
        // The switch is wired as a plain click, so a tap reaches onClick's switch case, which
        // calls onSwitchTheme.
        day_night_switch_btn.setOnClickListener(this);
        // Shows the stored night flag on the switch before the popup opens.
        if (SkinSPUtils.getInstance().getNightMode()) {  //true 夜
            day_night_switch_btn.setChecked(true);

        } else {
            day_night_switch_btn.setChecked(false);
        }

    }

    @Override
    public void dismiss() {
        // Guarded so that dismissing an unshown or never-created popup does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Focusable plus outside-touchable are set before showing so that a tap outside the popup
        // closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // The inner popup is refreshed both before and after it is shown below the anchor, offset
        // 30 px upward.
        popupWindow.update();
        //设置显示位置
        popupWindow.showAsDropDown(anchor, 0, -30);
        //刷新状态
        popupWindow.update();
        super.showAsDropDown(anchor);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {


            case R.id.day_night_switch_btn:

                onSwitchTheme();


                break;

            // Each size case highlights its label, reports the size to the listener and stores it
            // under "TextSize", for example 18 for index 1.
            case R.id.cur_text_size_15:
                SetTextSize(0);
                setUpListener.selectTextSize(15);
                SkinSPUtils.SetStoredData("TextSize", 15);
                break;

            case R.id.cur_text_size_18:
                SetTextSize(1);
                setUpListener.selectTextSize(18);
                SkinSPUtils.SetStoredData("TextSize", 18);
                break;

            case R.id.cur_text_size_20:
                SetTextSize(2);
                setUpListener.selectTextSize(20);
                SkinSPUtils.SetStoredData("TextSize", 20);
                break;


            // Only the suggestion path returns straight after closing; the size cases leave the
            // popup open.
            case R.id.day_night_suggest_rl:
            {
                setUpListener.clickSuggest();
                dismiss();
                return;
            }

        }

    }

    public void onSwitchTheme() {
        // Branches on the stored flag before it is flipped below. Going to night saves the current
        // skin name so day mode can restore it.
        if (!SkinSPUtils.getInstance().getNightMode()) {
            SkinSPUtils.getInstance().setCurSkin(SkinCompatManager.getInstance().getCurSkinName()).commitEditor();
            SkinCompatManager.getInstance().loadSkin("night.skin");

            setUpListener.setMode(true);
        } else {
            // 加载默认皮肤
            String curSkin = SkinSPUtils.getInstance().getCurSkin();
            // A null or empty saved name falls back to "white.skin".
            if (curSkin == null || curSkin.length() == 0) {
                SkinCompatManager.getInstance().loadSkin("white.skin");
            } else {
                SkinCompatManager.getInstance().loadSkin(curSkin);
            }
            setUpListener.setMode(false);
        }

        // 背景写入 切换对应背景
        SkinSPUtils.getInstance().setNightMode(!SkinSPUtils.getInstance().getNightMode()).commitEditor();

        // The stored flag is inverted after the skin loads, so the next call takes the other
        // branch.
        dismiss();


    }

    /**
     * @param index 0 为15号，1 为18号，2 为20号
     */

    public void SetTextSize(int index) {
        //将选中的字号高亮
        switch (index) {
            // The chosen label gets edu_fbu_text and the other two get edu_fbu_message; any index
            // outside 0–2 leaves all colours unchanged.
            case 0:
                cur_text_size_15.setTextColor(resources.getColor(R.color.edu_fbu_text));
                cur_text_size_18.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_20.setTextColor(resources.getColor(R.color.edu_fbu_message));

                break;
            case 1:
                cur_text_size_15.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_18.setTextColor(resources.getColor(R.color.edu_fbu_text));
                cur_text_size_20.setTextColor(resources.getColor(R.color.edu_fbu_message));
                break;
            case 2:
                cur_text_size_15.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_18.setTextColor(resources.getColor(R.color.edu_fbu_message));
                cur_text_size_20.setTextColor(resources.getColor(R.color.edu_fbu_text));
                break;
        }

        context.getResources();

        // Refreshes the inner popup so the new colours show while it is open.
        popupWindow.update();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also toggles the theme, in the same way as the switch's click path.
        onSwitchTheme();


    }


    /**
     * Writes the stored "TStype" float into fontScale of the activity's Resources configuration
     * and applies it in place.
     */
    public void updateView() {
        resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = SkinSPUtils.GetStoredDataFloat("TStype");
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());


    }


    /**
     * Callbacks to the host: the chosen point size (15, 18 or 20), a suggestion tap, and true when
     * entering night mode or false when leaving it.
     */
    public interface SetUpListener {
        /**
         * 选择字体大小
         */
        void selectTextSize(int textSize);

        /**
         * 点击建议
         */
        void clickSuggest();

        /**
         * 设置模式
         */
        void setMode(boolean isStart);
    }


}
