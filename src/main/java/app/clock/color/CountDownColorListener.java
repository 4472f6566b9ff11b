/*
 * Saves a color chosen in a color picker, as its hex code, into the count-down style preferences
 * through the fragment's prefs. The mode fixed at construction picks which key receives it.
 */
package app.clock.color;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public final class CountDownColorListener implements ColorEnvelopeListener {

    public final int mode;
    public final CountDownStyleFragment fragment;

    public CountDownColorListener(CountDownStyleFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
       // Mode 0 writes the font color, and any other value writes the milliseconds color; picks
       // not flagged fromUser are ignored.
       switch (mode){
           case 0:
               if (fromUser)
                   fragment.prefs.save("count_down_font_color",colorEnvelope.getHexCode());
               return;
           default:
               if (fromUser)
                   fragment.prefs.save("count_down_million_second_color",colorEnvelope.getHexCode());
               return;
       }
    }

}
