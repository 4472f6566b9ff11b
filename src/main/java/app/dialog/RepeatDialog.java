/*
 * Shows a dialog for choosing how an alarm repeats, with three preset buttons (every day, weekend,
 * no repeat), seven weekday toggles and a remark field. The state is held in repeatMode (0 every
 * day, 1 weekend, 2 no repeat, any other value a custom set of days), repeatDays and dayCount. The
 * constructor derives dayCount from the incoming mode, styles the presets with refreshButtonStyles
 * and restores the day toggles with updateDaySelection. Each later click goes through onClick,
 * which changes the mode and count and then calls the same two methods again. Confirm writes the
 * result into the AddAlarmActivity's nowRepeat and nowRemark views and closes the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fd.clock.R;
import com.fd.clock.activity.AddAlarmActivity;
import com.lihang.ShadowLayout;

import app.buylist.RowSelectionHandler;
import app.buylist.RowStyler;
import app.clock.TextColorConsumer;


import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that one onClick handles the three presets, the seven day
 * layouts and the confirm button; the close button has its own lambda.
 */
public final class RepeatDialog extends AlertDialog implements View.OnClickListener {
    public final TextView everydayText;
    public final TextView sunText;
    public final TextView monText;
    public final TextView tueText;
    public final TextView wedText;
    public final TextView thuText;
    public final TextView friText;
    public final TextView satText;
    public final ImageView confirmButton;
    public final ShadowLayout everydayLayout;
    public final ShadowLayout weekendLayout;
    public final ShadowLayout noRepeatLayout;
    public final TextView weekendText;
    public final TextView noRepeatText;
    /**
     * Holds the day layouts from Sunday to Saturday in the order the constructor adds them; it is
     * a raw ArrayList, so elements are cast to View when used.
     */
    public final ArrayList repeatLayouts = new ArrayList<>();
    /**
     * Holds the day label TextViews in the same Sunday-to-Saturday order; updateDaySelection
     * matches their text against the saved days, and confirm builds repeatDays from them.
     */
    public final ArrayList dayLabels = new ArrayList<>();
    /**
     * Set through setOnConfirmClickListener; onClick casts it to AddAlarmActivity, so that
     * activity is the only listener type that works.
     */
    public RepeatConfirmListener confirmListener;
    public final ShadowLayout sunLayout;
    public final ShadowLayout monLayout;
    public final ShadowLayout tueLayout;
    public final ShadowLayout wedLayout;
    public final ShadowLayout thuLayout;
    public final ShadowLayout friLayout;
    public final ShadowLayout satLayout;
    /************************全局变量*********************************/
    public int repeatMode;
    /**
     * Space-separated day tokens, used only in custom mode, where dayCount is its token count.
     */
    public String repeatDays;
    /**
     * Number of selected days: 7, 2 and 0 for the three presets, and for example 3 when repeatDays
     * holds three tokens.
     */
    public int dayCount;
    /************************备注输入框**************************/
    public final EditText remarkInput;
    /************************辅助变量**********************************/
    public boolean firstPass;


    /**
     * repeatDays must be non-null when repeatMode is outside 0 to 2, because it is split here and
     * parsed again in updateDaySelection.
     */
    public RepeatDialog(AddAlarmActivity activity,int repeatMode,String repeatDays) {
        super(activity, R.style.NoBackgroundTheme);
        // firstPass marks the first updateDaySelection pass, which restores the saved
        // selection. That pass clears it.
        firstPass = true;
        this.repeatMode=repeatMode;
        this.repeatDays=repeatDays;
        View view = LayoutInflater.from(activity).inflate(R.layout.timer_repeat_diaog, null);

        //绑定显示
        switch (repeatMode) {
            case 0://每天
                dayCount = 7;
                break;
            case 1://周末
                dayCount = 2;
                break;
            case 2://不重复
                dayCount = 0;
                break;
            default:
                // Custom mode counts one day per space-separated token, so a string with three
                // tokens gives dayCount 3.
                dayCount = repeatDays.split(" ").length;
                break;
        }
        /************************每天************************************/
        everydayLayout = view.findViewById(R.id.everydayShadow);
        everydayText = view.findViewById(R.id.everydayText);
        /************************周末************************************/
        weekendLayout = view.findViewById(R.id.weekendShadow);
        weekendText = view.findViewById(R.id.weekendText);
        /************************不重复************************************/
        noRepeatLayout = view.findViewById(R.id.noRepeatShadow);
        noRepeatText = view.findViewById(R.id.noRepeatText);
        // Can run before the day views are looked up because refreshButtonStyles reads only the
        // three preset views assigned just above.
        refreshButtonStyles();
        /******************************周内***********************************/
        this.sunLayout = view.findViewById(R.id.sunShadow);
        this.monLayout = view.findViewById(R.id.monShadow);
        this.tueLayout = view.findViewById(R.id.tueShadow);
        this.wedLayout = view.findViewById(R.id.wedShadow);
        this.thuLayout = view.findViewById(R.id.thuShadow);
        this.friLayout = view.findViewById(R.id.friShadow);
        this.satLayout = view.findViewById(R.id.satShadow);
        this.sunText = view.findViewById(R.id.sunText);
        this.monText = view.findViewById(R.id.monText);
        this.tueText = view.findViewById(R.id.tueText);
        this.wedText = view.findViewById(R.id.wedText);
        this.thuText = view.findViewById(R.id.thuText);
        this.friText = view.findViewById(R.id.friText);
        this.satText = view.findViewById(R.id.satText);
        // Sunday is added first, and this add order is the order in which every forEach below
        // visits the days.
        this.repeatLayouts.add(sunLayout);
        this.repeatLayouts.add(monLayout);
        this.repeatLayouts.add(tueLayout);
        this.repeatLayouts.add(wedLayout);
        this.repeatLayouts.add(thuLayout);
        this.repeatLayouts.add(friLayout);
        this.repeatLayouts.add(satLayout);
        this.dayLabels.add(sunText);
        this.dayLabels.add(monText);
        this.dayLabels.add(tueText);
        this.dayLabels.add(wedText);
        this.dayLabels.add(thuText);
        this.dayLabels.add(friText);
        this.dayLabels.add(satText);
        // Runs once both lists are full and while firstPass is still true, so the saved selection
        // is painted onto the day labels.
        updateDaySelection();

        // 设置点击事件
        everydayLayout.setOnClickListener(this);
        weekendLayout.setOnClickListener(this);
        noRepeatLayout.setOnClickListener(this);
        // Every day layout shares this listener; onClick sends any view that the preset and
        // confirm checks don't match to the day-toggle branch.
        this.repeatLayouts.forEach(layout->((View) layout).setOnClickListener(this));

        /********************关闭按钮*******************************************/
        View closeButton = view.findViewById(R.id.closeDialogButton);
        closeButton.setOnClickListener(v -> {
            this.cancel(); // 关闭Dialog
        });
        /**********************确认按钮*****************************************/
        this.confirmButton = view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        /**********************备注***********************************************/
        this.remarkInput = view.findViewById(R.id.remarkEdit);
        this.setView(view);
    }
    @Override
    public final void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Set the desired width (percentage of screen width)
        float widthPercentage = 0.9f;
        layoutParams.width = (int) (widthPercentage * Resources.getSystem().getDisplayMetrics().widthPixels);
        // Set the vertical offset (percentage of screen height)
        float heightPercentage = 0.2f;
        layoutParams.y = (int)(Resources.getSystem().getDisplayMetrics().heightPixels* heightPercentage);
        // Apply the updated layout parameters to the dialog's window
        window.setAttributes(layoutParams);
    }

    /**
     * 根据当前的选择修改三个键的样式
     */
    public final void refreshButtonStyles(){
        // Only the chosen preset is highlighted here (transparent shadow, drawable background,
        // white text); onClick's preset branches reset the other two. In custom mode all three get
        // the translucent shadow, dark text and transparent background.
        switch (this.repeatMode){
            case 0:
                this.everydayLayout.setShadowColor(Color.parseColor("#00000000"));
                everydayText.setBackgroundResource(R.drawable.dialog_button_background);
                this.everydayText.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            case 1:
                this.weekendLayout.setShadowColor(Color.parseColor("#00000000"));
                this.weekendText.setBackgroundResource(R.drawable.dialog_button_background);
                weekendText.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            case 2:
                this.noRepeatLayout.setShadowColor(Color.parseColor("#00000000"));
                this.noRepeatText.setBackgroundResource(R.drawable.dialog_button_background);
                this.noRepeatText.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            default:
                this.everydayLayout.setShadowColor(Color.parseColor("#26000000"));
                everydayText.setTextColor(Color.parseColor("#FF222222"));
                everydayText.setBackgroundColor(Color.parseColor("#00000000"));
                this.weekendLayout.setShadowColor(Color.parseColor("#26000000"));
                this.weekendText.setTextColor(Color.parseColor("#FF222222"));
                this.weekendText.setBackgroundColor(Color.parseColor("#00000000"));
                this.noRepeatLayout.setShadowColor(Color.parseColor("#26000000"));
                this.noRepeatText.setTextColor(Color.parseColor("#FF222222"));
                this.noRepeatText.setBackgroundColor(Color.parseColor("#00000000"));
                break;
        }
    }

    /**
     * 遍历所有星期的样式控件，根据当前的重复模式设置样式
     */
    public final void updateDaySelection() {
        switch (this.repeatMode){
            case 0:
                this.repeatLayouts.forEach(new RowStyler(4));
                this.dayLabels.forEach(new RowStyler(5));
                break;
            case 1:
                // Weekend mode highlights the labels reading 日 and 六. The other five are reset
                // only after the first pass, so at construction they keep their inflated look.
                dayLabels.forEach(label->{
                    TextView dayLabel=(TextView)label;
                    String text = dayLabel.getText().toString();
                    if(text.equals("日")||text.equals("六")){
                        ShadowLayout outerLayout = (ShadowLayout) dayLabel.getParent();
                        outerLayout.setShadowColor(Color.parseColor("#00000000"));
                        dayLabel.setTextColor(Color.WHITE);
                        dayLabel.setBackgroundResource(R.drawable.dialog_button_background);
                    }else{
                        if(!this.firstPass){
                            ShadowLayout outerLayout = (ShadowLayout) dayLabel.getParent();
                            outerLayout.setShadowColor(Color.parseColor("#26000000"));
                            dayLabel.setTextColor(Color.parseColor("#FF222222"));
                            dayLabel.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                    }});
                break;
            case 2:
                // No-repeat mode applies the day styling only after the first pass.
                if(!this.firstPass){
                    this.dayLabels.forEach(new RowStyler(6));
                }
                break;
            default:
                // Custom mode restores days from repeatDays only on the first pass; later passes
                // leave the toggles as the click handler set them.
                if (this.firstPass) {
                    // The second character of each token is compared with the label text, so a
                    // token whose second character is 六 lights the label reading 六. A token
                    // shorter than two characters throws an ArrayIndexOutOfBoundsException.
                    String[] days = repeatDays.split(" ");
                    for (String day : days) {
                        //找到天数
                        char dayChar = day.toCharArray()[1];
                        //找到天数控件
                        dayLabels.forEach(label->{
                            TextView dayLabel=(TextView)label;
                            String text = dayLabel.getText().toString();
                            if(text.equals(String.valueOf(dayChar))){
                                ShadowLayout outerLayout = (ShadowLayout) dayLabel.getParent();
                                outerLayout.setShadowColor(Color.parseColor("#00000000"));
                                dayLabel.setTextColor(Color.WHITE);
                                dayLabel.setBackgroundResource(R.drawable.dialog_button_background);
                            }});
                    }
                }
        }

        // Cleared at the end of every call, so only the constructor's call counts as the first
        // pass.
        firstPass =false;
    }

    public void setOnConfirmClickListener(RepeatConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Each preset branch sets repeatMode and dayCount and resets the other two presets' look;
        // refreshButtonStyles at the end highlights the chosen one.
        if (view == everydayLayout) {
            this.repeatMode = 0;
            this.weekendLayout.setShadowColor(Color.parseColor("#26000000"));
            this.weekendText.setTextColor(Color.parseColor("#FF222222"));
            this.weekendText.setBackgroundColor(Color.parseColor("#00000000"));
            this.noRepeatLayout.setShadowColor(Color.parseColor("#26000000"));
            this.noRepeatText.setTextColor(Color.parseColor("#FF222222"));
            this.noRepeatText.setBackgroundColor(Color.parseColor("#00000000"));
            this.dayCount = 7;
        } else if (view == weekendLayout) {
            this.repeatMode = 1;
            this.everydayLayout.setShadowColor(Color.parseColor("#26000000"));
            this.everydayText.setTextColor(Color.parseColor("#FF222222"));
            this.everydayText.setBackgroundColor(Color.parseColor("#00000000"));
            this.noRepeatLayout.setShadowColor(Color.parseColor("#26000000"));
            this.noRepeatText.setTextColor(Color.parseColor("#FF222222"));
            this.noRepeatText.setBackgroundColor(Color.parseColor("#00000000"));
            this.dayCount = 2;
        } else if (view == noRepeatLayout) {
            this.repeatMode = 2;
            this.everydayLayout.setShadowColor(Color.parseColor("#26000000"));
            this.everydayText.setTextColor(Color.parseColor("#FF222222"));
            this.everydayText.setBackgroundColor(Color.parseColor("#00000000"));
            this.weekendLayout.setShadowColor(Color.parseColor("#26000000"));
            this.weekendText.setTextColor(Color.parseColor("#FF222222"));
            this.weekendText.setBackgroundColor(Color.parseColor("#00000000"));
            this.dayCount = 0;
        } else if(view == this.confirmButton) {
            //根据TextView的颜色判断
            if(this.dayCount!=0&&this.dayCount!=7&&this.repeatMode!=1){
                // 创建 StringBuilder 对象
                StringBuilder stringBuilder = new StringBuilder();
                // 使用 forEach 方法直接拼接字符串
                this.dayLabels.forEach(new TextColorConsumer(stringBuilder,1));
                // repeatDays is rebuilt from the day labels only for a custom selection; for every
                // day, weekend and no repeat the preset text is shown instead, and repeatDays
                // keeps its old value.
                repeatDays=stringBuilder.toString().trim();
            }
            // 将重复模式和备注显示到添加闹钟界面
            if (this.confirmListener != null) {
                // The remark is read here, and the noRemark string is shown in its place when it
                // is empty.
                String remark=this.remarkInput.getText().toString();
                AddAlarmActivity activity = (AddAlarmActivity) confirmListener;
                switch (this.repeatMode) {
                    case 0:
                        activity.binding.nowRepeat.setText("每天");
                        break;
                    case 1:
                        activity.binding.nowRepeat.setText("周末");
                        break;
                    case 2:
                        activity.binding.nowRepeat.setText("不重复");
                        break;
                    default:
                        activity.binding.nowRepeat.setText(this.repeatDays);
                        break;
                }
                if (remark.isEmpty()) {
                    activity.binding.nowRemark.setText(activity.getString(R.string.noRemark));
                } else {
                    activity.binding.nowRemark.setText(remark);
                }
            }
            // Closes whether or not a listener was set; cancel() returns normally, so the style
            // calls after this branch still run.
            this.cancel(); // 关闭Dialog
        } else {
            // Handles a day toggle: the per-label handler runs first, and the mode is then derived
            // from dayCount as it stands afterwards.
            this.dayLabels.forEach(new RowSelectionHandler(this,view,1));
            if(this.dayCount==2){
                // Two selected days count as weekend only when both the Sunday and the Saturday
                // labels have white text. Color.WHITE is 0xFFFFFFFF, which formats as "ffffffff".
                // If either label is not white, repeatMode is left unchanged.
                String textColor = String.format("%06x", (0xFFFFFFFF & (sunText.getTextColors().getDefaultColor())));
                if(textColor.equals("ffffffff")){
                    textColor = String.format("%06x", (0xFFFFFFFF & (satText.getTextColors().getDefaultColor())));
                    if(textColor.equals("ffffffff")){
                        this.repeatMode =1;//周末
                    }
                }
            }else if(this.dayCount==0){
                this.repeatMode = 2;//不重复
            } else if (this.dayCount==7) {
                this.repeatMode = 0;//每天
            } else {
                this.repeatMode = 3;//自定义
            }
        }
        // Both style passes run after every click, including confirm and the day toggles.
        this.refreshButtonStyles();
        updateDaySelection();
    }
}
