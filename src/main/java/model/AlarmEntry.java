/*
 * Immutable holder of one alarm row: the constructor copies its ten arguments into public final
 * fields, so an entry never changes once built and readers take the fields directly.
 */
package model;

/**
 * One row of the timer table. cycleType is 0 每天, 1 周末, 2 不重复, 3 the days in customCycle.
 */
public class AlarmEntry {
    public final int id;
    public final String amPm;
    public final int hour;
    public final int minute;
    public final int cycleType;
    public final boolean enabled;
    public final String customCycle;
    public final boolean shake;
    public final String remark;
    public final String ringName;

    /**
     * Arguments come in field order; enabled and shake arrive here as booleans, while the timer
     * table stores them as 0/1 integers.
     */
    public AlarmEntry(int id, String amPm, int hour, int minute, int cycleType, boolean enabled,
                      String customCycle, boolean shake, String remark, String ringName) {
        this.id = id;
        this.amPm = amPm;
        this.hour = hour;
        this.minute = minute;
        this.cycleType = cycleType;
        this.enabled = enabled;
        this.customCycle = customCycle;
        this.shake = shake;
        this.remark = remark;
        this.ringName = ringName;
    }
}
