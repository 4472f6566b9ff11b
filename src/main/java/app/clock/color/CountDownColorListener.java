package app.clock.color;

import f4.b_2;
import h4.a_2;

/**
 * Saves count-down colors chosen in the picker under the keys ColorPickerFragment reads.
 */
public final class CountDownColorListener implements a_2 {

    public final int mode;
    public final CountDownStyleFragment fragment;

    public CountDownColorListener(CountDownStyleFragment count, int mode) {
        this.mode = mode;
        this.fragment = count;
    }

    @Override
    public final void a(b_2 colorEnvelope, boolean fromUser) {
       // Mode 0 writes the font color; any other mode writes the milliseconds color. Only changes
       // flagged fromUser are saved.
       switch (mode){
           case 0:
               if (fromUser)
                   fragment.prefsManager.save("count_down_font_color",colorEnvelope.b);
               return;
           default:
               if (fromUser)
                   fragment.prefsManager.save("count_down_million_second_color",colorEnvelope.b);
               return;
       }
    }

}
