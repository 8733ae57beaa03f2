/*
 * Binds a list of article comments to list rows and handles taps on each row. getView fills a
 * recycled row through ViewHolder and shows how long ago each comment was posted, based on its
 * insert date. It also attaches a Click listener, bound to the row position, to three child views.
 * Click opens the comment detail screen or the author's profile, or sends a like request and
 * updates the item in place. Both the click path and the HTTP callbacks post messages to mHandler,
 * which refreshes the list or shows an error dialog, so the shared list is changed in place and
 * redrawn afterwards.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbelor.R;
import com.garbelor.android.Activity.BaseActivity;
import com.garbelor.android.fragment.CommentDetailFragment;
import com.garbelor.android.fragment.FragmentHelper;
import com.garbelor.android.fragment.OtherUserFragment;
import com.garbelor.json.request.ArticleCommentCidParam;
import com.garbelor.json.request.HttpMethod;
import com.garbelor.json.response.ArticleCommentListResult0;
import com.garbelor.uitls.HttpResponseCallBack;
import com.garbelor.uitls.Shared;
import com.garbelor.uitls.Utils;
import com.garbelor.utils.imageutil.ImageTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps the caller's list reference as given rather than copying it, so edits made to its items
 * show up after notifyDataSetChanged.
 */
public class ArticleDetaileAdapter extends BaseAdapter {


    /**
     * Message code that mHandler turns into notifyDataSetChanged. -1 shows the error id in obj.
     */
    private static final int FREASH = 0xff;
    /**
     * Backing rows; must be non-null before getCount runs, and Click reads from it by position
     * when a tap or a server reply arrives.
     */
    List<ArticleCommentListResult0> list;
    LayoutInflater inflater;
    Context context;
    /**
     * Passed unchanged to the comment detail screen as the articleid extra.
     */
    private String articleid;
    /**
     * Swaps the backing list without refreshing; the caller has to call notifyDataSetChanged
     * afterwards for rows to change.
     */
    public void setData(List<ArticleCommentListResult0> list) {
        this.list = list;
    }
    public ArticleDetaileAdapter(Context context,List<ArticleCommentListResult0> list,String articleid){
        this.list = list;
        this.context = context;
        this.articleid = articleid;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay attached to a comment when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A fresh row is inflated and its child views looked up once; recycled rows reuse the
        // lookups stored in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.article_detail_list_items, null);
            holder = new ViewHolder();
            holder.article_layout= (LinearLayout)convertView.findViewById(R.id.article_layout);
            holder.article_comment_dianzan= (RelativeLayout)convertView.findViewById(R.id.article_comment_dianzan);
            holder.article_comment_user_head= (ImageView)convertView.findViewById(R.id.article_comment_user_head);
            holder.article_dianzan_image=(ImageView)convertView.findViewById(R.id.article_dianzan_image);
            holder.article_comment_user_name= (TextView)convertView.findViewById(R.id.article_comment_user_name);
            holder.article_cocmment_time= (TextView)convertView.findViewById(R.id.article_cocmment_time);
            holder.article_comment_content= (TextView)convertView.findViewById(R.id.article_comment_content);
            holder.article_comment_zancount= (TextView)convertView.findViewById(R.id.article_comment_zancount);

            holder.article_comment_genping= (LinearLayout)convertView.findViewById(R.id.article_comment_genping);
            holder.article_comment_genping_name= (TextView)convertView.findViewById(R.id.article_comment_genping_name);
            holder.article_comment_genping_content= (TextView)convertView.findViewById(R.id.article_comment_genping_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArticleCommentListResult0 mParam  = (ArticleCommentListResult0)getItem(position);


        // The follow-up comment block is hidden on every bind, so neither new nor recycled rows
        // show it.
        holder.article_comment_genping.setVisibility(View.GONE);
        String headimgurl =  mParam.getHeadimgurl();
        if((headimgurl)!=null){
            ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.article_comment_user_head);
        }
        holder.article_comment_user_name.setText(mParam.getNickname());
        String insertdate = mParam.getInsertdate();
        holder.article_comment_content.setText(mParam.getComment());
        String isup = mParam.getIsup();
        // After trimming, "0" shows the empty heart and any other value, such as "1", shows the
        // filled one.
        if(isup!=null){
            isup = isup.trim();
            if("0".equals(isup)){
                holder.article_dianzan_image.setBackgroundResource(R.drawable.heart_no_3);
            }else{
                holder.article_dianzan_image.setBackgroundResource(R.drawable.heart_3);
            }
        }
        holder.article_comment_zancount.setText(mParam.getUp_count());
        try {
            // The insert date must match this pattern; a null or unparsable value lands in the
            // catch and clears the time text.
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
            Date createDate = formatter.parse(insertdate);
            Date nowDate = new Date();
            long diff = nowDate.getTime() - createDate.getTime();
            // Each unit comes from integer division of the same millisecond gap, so a 90-minute
            // gap gives days 0, hours 1 and minutes 90.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = diff / (1000 * 60 * 60);
            long minus = diff / (1000* 60);
            String dateString = "";
            // The largest nonzero unit wins, so 90 minutes shows as 1 hour and anything under an
            // hour shows in minutes, including 0.
            if(days>0){
                dateString = days + "天前更新";
            }else if(hours>0){
                dateString = hours + "小时前更新";
            }else{
                dateString = minus + "分钟前更新";
            }
            holder.article_cocmment_time.setText(dateString);
        } catch (Exception e) {
            holder.article_cocmment_time.setText("");
        }
        // New listeners are set on each bind so a recycled row reports its current position rather
        // than the one it was inflated for.
        holder.article_comment_dianzan.setOnClickListener(new Click(position));
        holder.article_layout.setOnClickListener(new Click(position));
        holder.article_comment_user_head.setOnClickListener(new Click(position));
        return convertView;
    }

    /**
     * Holds the row's child views in the row tag so getView does not repeat findViewById on
     * recycled rows.
     */
    public static class ViewHolder{


        LinearLayout article_layout;
        RelativeLayout article_comment_dianzan;//点赞布局
        ImageView article_comment_user_head;
        ImageView article_dianzan_image;
        TextView article_comment_user_name;
        TextView article_cocmment_time;
        TextView article_comment_content;
        TextView article_comment_zancount;

        //跟评模块
        LinearLayout article_comment_genping;
        TextView article_comment_genping_name;
        TextView article_comment_genping_content;


    }
    /**
     * Each instance handles one row's taps and also serves as the HTTP callback for that row's
     * like request, reusing the same position.
     */
    public class Click implements View.OnClickListener,HttpResponseCallBack {
        /**
         * Index into list fixed at bind time; a reply that arrives after the list has changed
         * still uses this index.
         */
        int position;
        public Click(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            String client_id = Shared.getInstance(context).getString("client_id", "");
            switch (v.getId()) {
                case R.id.article_layout:
                    // The whole comment object travels as a serializable extra under mParam, with
                    // the article id as a separate string extra.
                    ArticleCommentListResult0 mParam  = list.get(position);
                    Intent myIntet = FragmentHelper.getFragmentIntent(context,"CommentDetailFragment",
                            CommentDetailFragment.class.getName(),null, 0, 0, BaseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mParam",mParam);
                    myIntet.putExtra("articleid",articleid);
                    myIntet.putExtras(bundle);
                    context.startActivity(myIntet);
                    break;
                case R.id.article_comment_dianzan://评论点赞
                    mParam  = (ArticleCommentListResult0)list.get(position);
                    String isup = mParam.getIsup();
                    // A null isup does nothing; only a trimmed "0" sends a like, and any other
                    // value shows the already-liked toast.
                    if(isup!=null){
                        isup = isup.trim();
                        if("0".equals(isup)){
                            ArticleCommentListResult0 arricleParam = list.get(position);
                            String cid = arricleParam.getCid();
                            if(cid!=null){
                                ArticleCommentCidParam cidParam = new ArticleCommentCidParam();
                                cidParam.setCid(cid);
                                // The request is sent and the item is then updated at once without
                                // waiting for the reply, so a count of "4" becomes "5" and isup
                                // becomes "1".
                                HttpMethod.ArticleCommentDianZan(context, this, cidParam);
                                String up_count = arricleParam.getUp_count();
                                // A null or non-numeric up_count counts as 0.
                                int count = 0;
                                try {
                                    count = Integer.parseInt(up_count);
                                } catch (NumberFormatException e) {
                                }
                                count++;
                                arricleParam.setUp_count(count+"");
                                arricleParam.setIsup("1");
                                // The refresh goes through mHandler, the same path the HTTP
                                // callbacks use.
                                mHandler.sendEmptyMessage(FREASH);
                                Toast.makeText(context,"点赞评论成功",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(context,"已点赞",Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                case R.id.article_comment_user_head:
                    mParam  = list.get(position);
                    String userid = mParam.getUserid();
                    // Rows without a user id ignore taps on the avatar.
                    if(userid!=null){
                        Intent it = FragmentHelper.getFragmentIntent(context,"OtherUserFragment",
                                OtherUserFragment.class.getName(),null, 0, 0, BaseActivity.class);
                        it.putExtra("userid",userid);
                        context.startActivity(it);
                    }
                    break;
            }
        }

        @Override
        public void onSuccess(String result,String httpTag) {
            try {
                // Only the tag for the like request is handled; replies with other tags are
                // ignored.
                if(httpTag.equals("420146")){//点赞成功
                    JSONObject jsonObject = new JSONObject(result);
                    Object error = jsonObject.get("Error");
                            // Marks the item liked again when the reply's Error value equals the
                            // string "0"; the count is left alone here because onClick already
                            // raised it.
                            if("0".equals(error)&&"0".equals(error)) {
                                ArticleCommentListResult0 arricleParam = list.get(position);
                                arricleParam.setIsup("1");
                                mHandler.sendEmptyMessage(FREASH);
                            }

                }

            } catch (Exception e) {
                // Any JSON or lookup failure posts a message with what -1 and an error string id.
                // mHandler shows that error.
                e.printStackTrace();
                mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.response_server_error));
            }
        }

        @Override
        public void onFailure(Exception e,String httpTag) {
            // A network failure shows a generic server error dialog, while the count and liked
            // state already set in onClick stay as they are.
            mHandler.sendMessage(mHandler.obtainMessage(-1, R.string.appServerErrorFail));

        }

        /**
         * Nothing needs to happen when a request finishes.
         */
        @Override
        public void onFinish(int result,String httpTag) {

        }
    }
    /**
     * Built with the no-argument constructor, it runs on the looper of the thread that creates the
     * adapter, so refreshes and dialogs happen on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // FREASH redraws all rows from the current contents of list.
                if (msg.what == FREASH) {
                    notifyDataSetChanged();
                }
                if (msg.what == -1) {
                    // obj must be an Integer string resource id; any other type fails the cast,
                    // and that failure is only logged by the catch below.
                    Utils.showErrorDialog(context, (Integer) msg.obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
