/*
 * Serves as a forEach consumer that appends the labels of white-text day views to a shared
 * StringBuilder. Type 0 expects TimeAlarmHolder items and reads their tv_text view, and any other
 * type expects TextView items and adds a 周 prefix. An item of the wrong class throws
 * ClassCastException.
 */
package app.clock;

import android.widget.TextView;

import app.clock.ui.TimeAlarmHolder;

import com.fd.clock.R;

import java.util.function.Consumer;

/**
 * 遍历时把文字颜色为 ffffffff 的文本收集到 StringBuilder 中。
 * */
public final class TextColorConsumer implements Consumer {
    public final int type;
    public final StringBuilder builder;

    public TextColorConsumer(StringBuilder builder, int type) {
        this.type = type;
        this.builder = builder;
    }
    @Override
    public final void accept(Object item) {
        switch (type){
            case 0:
                //遍历星期数字组件，如果颜色和选择过的相同就采集到builder里面
                TimeAlarmHolder holder = (TimeAlarmHolder) item;
                TextView textView = holder.itemView.findViewById(R.id.tv_text);
                // %06x pads to at least six digits but never truncates, so opaque white (int -1)
                // formats as ffffffff and matches. A color such as 0xFF000000 gives ff000000 and
                // is skipped.
                if(String.format("%06x",textView.getTextColors().getDefaultColor())
                        .equals("ffffffff")){
                    String day = textView.getText().toString();
                    // Each day is followed by a space, so days 1 and 3 leave "1 3 " with a
                    // trailing space.
                    builder.append(day).append(" ");
                }
                break;
            default:
                TextView label = (TextView) item;
                //遍历星期数字组件，如果颜色和选择过的相同就采集到builder里面
                if(String.format("%06x",
                                label.getTextColors().getDefaultColor())
                        .equals("ffffffff")){
                    String day = label.getText().toString();
                    // Labels 一 and 三 would leave "周一 周三 " in the builder.
                    builder.append("周").append(day).append(" ");
                }
        }
    }
}
