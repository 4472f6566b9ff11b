/*
 * Builds a settings-style screen from fragment_mine, wires seven clickable rows to
 * MineClickListener with indices 0 to 6, and fills a text view with the app's version name.
 * initViews creates the database helper for buy.db and fetches the shared PrefsManager. onStart
 * dereferences that helper, so initViews must have run before onStart. On each start, onStart
 * walks every row of the buy table and compares its buy_date with today's and tomorrow's date
 * strings, then closes the cursor, database and helper. Code outside this class can register a
 * listener through setOnToBuyFragmentListener.
 */
package app.buylist;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.fd.clock.R;

import base.BaseFragment;
import databinding.MineBinding;
import storage.BuyDatabaseHelper;
import storage.PrefsManager;

import java.util.Calendar;

public class MineFragment extends BaseFragment<MineBinding> {
    /**
     * Created in initViews for the database file buy.db at schema version 1; onStart opens it and
     * closes it again on every start.
     */
    public BuyDatabaseHelper dbHelper;
    public OnToBuyFragmentListener toBuyListener;
    public PrefsManager prefs;

    @Override
    public final void onStart() {
        super.onStart();
        // Calendar.MONTH counts from zero, so both strings add 1, giving 1 for January. Day and
        // month are not zero-padded, so a single-digit month yields a single digit.
        Calendar calendar = Calendar.getInstance();
        // Built as year + "年" + month + "月" + day-of-month + "日", the form buy_date is stored in.
        String today = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日";
        // The next day comes from the calendar, so it rolls over into the next month and year.
        calendar.add(Calendar.DATE, 1);
        String nextDay = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads every row of buy. On an empty table moveToFirst returns false, the loop body never
        // runs, and control goes straight to the closing calls.
        Cursor cursor = db.rawQuery("SELECT * FROM buy", null);
        if (cursor.moveToFirst()) {
            do {
                String date = cursor.getString(cursor.getColumnIndex("buy_date"));
                // The stored date is compared with today and tomorrow, but the results are not used.
                today.equals(date);
                nextDay.equals(date);
            } while (cursor.moveToNext());
        }
        // Cursor, database and helper are closed in that order at the end of each start, so
        // nothing stays open between starts.
        cursor.close();
        db.close();
        dbHelper.close();
    }

    @Override
    public final MineBinding onCreateBinding(LayoutInflater inflater, ViewGroup parent) {
        // Looks up each required child in a fixed order and keeps the ID being tried in id, so a
        // failed lookup reports the first missing view. header_app and set_top1 must exist but are
        // not passed into MineBinding. The root is cast to LinearLayout, so the layout's root must
        // be one.
        View view = inflater.inflate(R.layout.fragment_mine, parent, false);
        int id = R.id.header_app;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.set_top1;
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.toAgreement;
                LinearLayout toAgreement = ViewBindings.findChildViewById(view, id);
                if (toAgreement != null) {
                    id = R.id.toBeian;
                    LinearLayout toBeian = ViewBindings.findChildViewById(view, id);
                    if (toBeian != null) {
                        id = R.id.toBuyFragment;
                        LinearLayout toBuyFragment = ViewBindings.findChildViewById(view, id);
                        if (toBuyFragment != null) {
                            id = R.id.toClockSetting;
                            RelativeLayout toClockSetting = ViewBindings.findChildViewById(view, id);
                            if (toClockSetting != null) {
                                id = R.id.toContact;
                                LinearLayout toContact = ViewBindings.findChildViewById(view, id);
                                if (toContact != null) {
                                    id = R.id.toPermission;
                                    LinearLayout toPermission = ViewBindings.findChildViewById(view, id);
                                    if (toPermission != null) {
                                        id = R.id.toPrivacy;
                                        LinearLayout toPrivacy = ViewBindings.findChildViewById(view, id);
                                        if (toPrivacy != null) {
                                            id = R.id.version_name;
                                            TextView versionName = ViewBindings.findChildViewById(view, id);
                                            if (versionName != null) {
                                                return new MineBinding((LinearLayout) view, toAgreement, toBeian,
                                                        toBuyFragment, toClockSetting, toContact, toPermission,
                                                        toPrivacy, versionName);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. id still holds that view's ID and is turned
        // into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        dbHelper = new BuyDatabaseHelper(getContext(), "buy.db", null, 1);
        prefs = PrefsManager.getInstance(requireContext().getApplicationContext());
        // Each row gets its own MineClickListener with a distinct index from 0 to 6.
        binding.toPermission.setOnClickListener(new MineClickListener(this, 0));
        binding.toClockSetting.setOnClickListener(new MineClickListener(this, 1));
        binding.toPrivacy.setOnClickListener(new MineClickListener(this, 2));
        binding.toBuyFragment.setOnClickListener(new MineClickListener(this, 3));
        binding.toBeian.setOnClickListener(new MineClickListener(this, 4));
        binding.toAgreement.setOnClickListener(new MineClickListener(this, 5));
        binding.toContact.setOnClickListener(new MineClickListener(this, 6));
        try {
            // Reads this app's own package info with no extra flags. If the lookup throws
            // NameNotFoundException, the trace is printed and versionName keeps whatever text the
            // layout gave it.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            binding.versionName.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any listener set earlier; passing null clears it.
     */
    public void setOnToBuyFragmentListener(OnToBuyFragmentListener listener) {
        this.toBuyListener = listener;
    }
}
