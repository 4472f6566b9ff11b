package app.clock.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.buylist.BuyListFragment;
import storage.BuyDatabaseHelper;
import model.BuyItem;
import viewmodel.ClockViewModel;

import com.fd.clock.R;

import java.util.ArrayList;

/**
 * Binds BuyItem rows. items, holders, threads, context and stateStore must all be set before the
 * first bind.
 */
public final class BuyAdapter extends RecyclerView.Adapter {
    public BuyListFragment listFragment;

    public ArrayList items;

    public BuyDatabaseHelper databaseHelper;

    public Context context;

    public ClockViewModel stateStore;

    public ArrayList holders;

    public BuyListFragment hostFragment;

    public ArrayList threads;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BuyViewHolder buyHolder = (BuyViewHolder) viewHolder;
        BuyItem item = (BuyItem) items.get(position);

        buyHolder.titleText.setText(item.title);

        String linkStr = "" + item.link;
        buyHolder.linkText.setText(linkStr);

        String timeStr = item.date + " " + item.time;
        buyHolder.timeText.setText("秒杀时间：" + timeStr);

        // Every bind starts a new countdown thread and records it in threads. That list is the
        // one that holds them all. A rebound holder's earlier thread (its countdown) is interrupted
        // and dropped first, so only this item's countdown writes to the row.
        if (buyHolder.countdown != null) {
            buyHolder.countdown.interrupt();
            threads.remove(buyHolder.countdown);
        }
        Thread thread = new Thread(new TaskRunnable(this, item.date, item.time, buyHolder, 0));
        thread.start();
        threads.add(thread);
        buyHolder.countdown = thread;

        TextView showOnMainText = buyHolder.showOnMainText;
        // These two looks match the ones BuyItemClickListener sets on toggle; keep them in step.
        if (item.showOnMain) {
            showOnMainText.setText(context.getString(R.string.btnClose));
            showOnMainText.setTextColor(Color.WHITE);
            showOnMainText.setBackgroundResource(R.drawable.buy_button1);
        } else {
            showOnMainText.setText(context.getString(R.string.btnTv));
            showOnMainText.setTextColor(Color.parseColor("#FFABABAB"));
            showOnMainText.setBackgroundResource(R.drawable.buy_button2);
        }

        BuyItemClickListener clickListener = new BuyItemClickListener(this, buyHolder);
        showOnMainText.setOnClickListener(clickListener);

        // Each holder is listed once: a rebound holder is taken out before it is added again.
        holders.remove(buyHolder);
        holders.add(buyHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_list_layout, parent, false);
        return new BuyViewHolder(this, view);
    }
}
