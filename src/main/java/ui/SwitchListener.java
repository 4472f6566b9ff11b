package ui;

/** Marks the host of a plugin.Switch / TopSwitch; Switch swaps the host's pages (FloatSettingActivity). */
public interface SwitchListener {
}
