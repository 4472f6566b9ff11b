/*
 * Bottom sheet for picking an alarm ring from a list. ringNames, selectedRing and appContext must
 * be set before the sheet is first shown, because onCreate reads them to build a RingAdapter with
 * the current ring preselected. Confirm reads the adapter's selectedIndex, which RingViewHolder
 * updates on tap, and writes that name into the activity; close only cancels.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.fd.clock.activity.AddAlarmActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class RingBottomSheetDialog extends BottomSheetDialog {
    public RecyclerView ringRecycler;

    public ImageView confirmButton;
    public RingAdapter adapter;
    public String selectedRing;
    public String[] ringNames;
    public Context appContext;
    public RelativeLayout closeButton;
    public RingConfirmListener confirmListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fd.clock.R.layout.set_ring_dialog);
        this.ringRecycler = findViewById(com.fd.clock.R.id.setRingRecycler);
        // Falls back to the first ring when selectedRing is not in the list. For names A, B, C, a
        // selected ring of B gives index 1, and a selected ring of D gives 0.
        int ringIndex = 0;
        for (int i = 0; i < ringNames.length; i++) {
            String ringName = ringNames[i];
            if (ringName.equals(selectedRing)) {
                ringIndex = i;
                break;
            }
        }
        adapter = new RingAdapter();
        adapter.ringNames = ringNames;
        // The adapter inflates its rows with this context, so appContext must be assigned as well.
        adapter.context = appContext;
        adapter.selectedIndex = ringIndex;
        ringRecycler.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ringRecycler.setLayoutManager(linearLayoutManager);

        confirmButton = findViewById(com.fd.clock.R.id.confirm);
        closeButton = findViewById(com.fd.clock.R.id.closeDialogButton);
        confirmButton.setOnClickListener(v -> {
            int selectedIndex = adapter.selectedIndex;
            // The listener must be an AddAlarmActivity, because the chosen name is written
            // straight into its nowRing. The dialog closes whether or not a listener is set.
            if (this.confirmListener != null) {
                String ringName = ringNames[selectedIndex];
                ((AddAlarmActivity) confirmListener).binding.nowRing.setText(ringName);
            }
            cancel();
        });
        closeButton.setOnClickListener(v -> {
            cancel();
        });
    }
    public void setOnConfirmClickListener(RingConfirmListener listener) {
        this.confirmListener = listener;
    }

    public RingBottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
