package com.quararia.chaoda.adapter;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.index.StoreInfo;
import com.quararia.chaoda.util.Tool;
import com.quararia.chaoda.widget.ImageViewWithNum;
import com.xh.baselibrary.callback.OnClickListener;
import com.youth.banner.adapter.BannerAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class ManagerBannerAdapter extends BannerAdapter<StoreInfo, ManagerBannerAdapter.BannerViewHolder> {
  AbsoluteSizeSpan absoluteSizeSpan16;
  AbsoluteSizeSpan absoluteSizeSpan12;
  ForegroundColorSpan foregroundColorSpanBlack;
  ForegroundColorSpan foregroundColorSpanDark;

  OnClickListener<String> onItemClickListener;

  public ManagerBannerAdapter(List<StoreInfo> datas) {
    super(datas);
  }

  @Override
  public ManagerBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_store_info, parent, false);
    // Spans are built once per created holder and shared by every bound item; sizes are converted
    // from dp to pixels.
    absoluteSizeSpan16 = new AbsoluteSizeSpan(Tool.dip2px(view.getContext(), 16));
    absoluteSizeSpan12 = new AbsoluteSizeSpan(Tool.dip2px(view.getContext(), 12));
    foregroundColorSpanBlack = new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.black));
    foregroundColorSpanDark = new ForegroundColorSpan(view.getContext().getResources().getColor(R.color.dark));


    return new ManagerBannerAdapter.BannerViewHolder(view);
  }

  @Override
  public void onBindView(ManagerBannerAdapter.BannerViewHolder holder, StoreInfo data, int position, int size) {

    // A car shop takes priority over a manager; in that case chat is hidden.
    if(data.getCarShop()!=null){
      holder.chat.setVisibility(View.INVISIBLE);
      holder.tvName.setText(data.getCarShop().getCompanyName());

      holder.tvInfo.setText(data.getCarShop().getAddress());

      holder.ivCall.setOnClickListener(view -> onItemClickListener.onItemClick(data.getCarShop().getPhone()));
    } else if (data.getManager() != null) {

      if (data.getManager().getImUserId() != null) {
        holder.chat.setVisibility(View.VISIBLE);

        // A missing head URL is replaced with an empty string, though the user info below reads
        // the IM head URL instead.
        if (data.getManager().getHeadUrl() == null) {
          data.getManager().setHeadUrl("");
        }

        UserInfo userInfo = new UserInfo(data.getManager().getImUserId(), data.getManager().getName(), Uri.parse(data.getManager().getImHeadUrl()));

        // Puts the name and avatar into the IM cache so conversation screens show them.
        RongIM.getInstance().refreshUserInfoCache(userInfo);
      } else {
        holder.chat.setVisibility(View.INVISIBLE);
      }

      // The chat listener is set even when there is no IM user id; the view is only hidden in that
      // case.
      holder.chat.setOnClickListener(view -> {
        RongIM.getInstance().startConversation(holder.chat.getContext(), Conversation.ConversationType.PRIVATE, data.getManager().getImUserId(), data.getManager()
            .getName());
      });

      // The callback may come after the holder has been rebound to another item and would then set
      // that item's badge.
      RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, data.getManager().getImUserId(), new RongIMClient.ResultCallback<Integer>() {
        @Override
        public void onSuccess(Integer integer) {
          Log.i("unreadcount=", "" + integer);

          if (integer >= 0) {
            holder.chat.setNumber(integer);
          }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
          Log.i("errorcode=", "" + errorCode);
        }
      });

      SpannableString style;
      String text;
      if (data.getManager().getRole() != null) {
        text = data.getManager().getRole().getRoleName() + "\n" + data.getManager().getName();
      } else {
        text = "我的专属客户经理" + "\n" + data.getManager().getName();
      }
      style = new SpannableString(text);
      // The first line, the role or default title, is small and dark; from the line break on, the
      // name is large and black. The text always contains a line break, so indexOf never returns
      // minus one.
      style.setSpan(absoluteSizeSpan12, 0, text.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(foregroundColorSpanDark, 0, text.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(absoluteSizeSpan16, text.indexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      style.setSpan(foregroundColorSpanBlack, text.indexOf("\n"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      holder.tvName.setText(style);

      holder.tvInfo.setText("联系电话: " + data.getManager().getPhone());
      holder.tvInfo.setCompoundDrawables(null, null, null, null);


      holder.ivCall.setOnClickListener(view -> {
        Log.i("StoreBannerHolder", "StoreBannerHolder");
        // onItemClickListener must be set before a tap, otherwise this throws.
        onItemClickListener.onItemClick(data.getManager().getPhone());
      });

    }
  }

  public void setOnItemClickListener(OnClickListener<String> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  class BannerViewHolder extends RecyclerView.ViewHolder {
    ImageView ivCall;
    TextView tvName;
    TextView tvInfo;
    /**
     * number is never assigned, so it stays null.
     */
    TextView number;
    ImageViewWithNum chat;

    public BannerViewHolder(@NonNull View view) {
      super(view);
      tvName = (TextView) view.findViewById(R.id.tv_name);
      tvInfo = (TextView) view.findViewById(R.id.tv_info);
      ivCall = (ImageView) view.findViewById(R.id.iv_call);
      chat = (ImageViewWithNum) view.findViewById(R.id.chat);
    }
  }
}
