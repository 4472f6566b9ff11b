package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State shared by the home tab, the buy list, the widget tab and the float window. It is always
 * taken at activity scope, so these screens share one instance. Every holder exists from the
 * start; callers that still check for null find it set.
 */
public class ClockViewModel extends ViewModel {
    // Home platform list: the selected row (0 = 系统) and the delay offset in ms added by +/-.
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    public MutableLiveData<Integer> delayOffset = new MutableLiveData<>();

    // Date parts of the selected platform's clock.
    public MutableLiveData<String> year = new MutableLiveData<>();
    public MutableLiveData<String> month = new MutableLiveData<>();
    public MutableLiveData<String> day = new MutableLiveData<>();
    public MutableLiveData<String> monthDay = new MutableLiveData<>();
    public MutableLiveData<String> weekday = new MutableLiveData<>();
    // SimpleDateFormat pattern of the time, built from the chosen units (e.g. "HH:mm:ss.S").
    public MutableLiveData<String> timeFormat = new MutableLiveData<>();

    // Home card of the buy item shown on home: title, link, "date time" of its start, the
    // remaining hours, minutes and seconds.
    public MutableLiveData<String> topCardTitle = new MutableLiveData<>();
    public MutableLiveData<String> linkUrl = new MutableLiveData<>();
    public MutableLiveData<String> endTime = new MutableLiveData<>();
    public MutableLiveData<String> topCardHour = new MutableLiveData<>();
    public MutableLiveData<String> topCardMinute = new MutableLiveData<>();
    public MutableLiveData<String> topCardSecond = new MutableLiveData<>();
    // Remaining time of that item as shown by the countdown styles (plain or with coloured tail).
    public MutableLiveData<CharSequence> countdownText = new MutableLiveData<>();

    // Parts shown by the clock styles (settings of the clock page).
    public MutableLiveData<Boolean> clockYearShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockMonthShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockDayShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockWeekShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockAmPmShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockConnectShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockDelayShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> clockFontFamily = new MutableLiveData<>();
    // True: the milliseconds follow the font colour; false: they take their own colour.
    public MutableLiveData<Boolean> clockFontColor = new MutableLiveData<>();

    // Parts shown by the countdown styles.
    public MutableLiveData<Boolean> countdownYearShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownMonthShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownDayShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownWeekShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownAmPmShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownConnectShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownDelayShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownLinkShow = new MutableLiveData<>();
    public MutableLiveData<Boolean> countdownFontFamily = new MutableLiveData<>();

    private final MutableLiveData<Integer> clockStyle = new MutableLiveData<>();
    private final MutableLiveData<Integer> countdownClockStyle = new MutableLiveData<>();
    private final MutableLiveData<String> platform = new MutableLiveData<>();
    private final MutableLiveData<String> timeUnit = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showOnMain = new MutableLiveData<>();
    private final MutableLiveData<String> status = new MutableLiveData<>();
    private final MutableLiveData<String> delay = new MutableLiveData<>();
    private final MutableLiveData<Boolean> clockMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> countdownFontColor = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> timeText = new MutableLiveData<>();
    private final MutableLiveData<String> amPm = new MutableLiveData<>();

    // Index of the clock style (0..4) shown in clock mode.
    public MutableLiveData<Integer> getClockStyle() {
        return clockStyle;
    }

    // Index of the countdown style shown in countdown mode.
    public MutableLiveData<Integer> getCountdownClockStyle() {
        return countdownClockStyle;
    }

    // Name of the selected platform, e.g. "系统".
    public MutableLiveData<String> getPlatform() {
        return platform;
    }

    // Smallest unit of the time format: 毫秒, 秒, 分, 时 or " ".
    public MutableLiveData<String> getTimeUnit() {
        return timeUnit;
    }

    // True while a buy item is shown on the home card (and counted down).
    public MutableLiveData<Boolean> getShowOnMain() {
        return showOnMain;
    }

    // State of the home card's item: 即将开始, 进行中 or 已过期.
    public MutableLiveData<String> getStatus() {
        return status;
    }

    // Measured delay of the selected platform in ms, as text.
    public MutableLiveData<String> getDelay() {
        return delay;
    }

    // True in clock mode, false in countdown mode; the mode's time drives the float window.
    public MutableLiveData<Boolean> getClockMode() {
        return clockMode;
    }

    // True: the countdown's milliseconds follow the font colour.
    public MutableLiveData<Boolean> getCountdownFontColor() {
        return countdownFontColor;
    }

    // Time text of the current mode (plain or with coloured milliseconds).
    public MutableLiveData<CharSequence> getTimeText() {
        return timeText;
    }

    // 上午/下午 or AM/PM, after the clock style.
    public MutableLiveData<String> getAmPm() {
        return amPm;
    }
}
