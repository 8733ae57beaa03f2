/*
 * Binds a list of ArticleListResult0 items to rows of article_list_items for an Android list view.
 * getView reuses recycled rows through the ViewHolder stored in each row's tag. It then shows one
 * of two layouts: article_layou1 with avatar, title, short body, nickname and counts when imgurl
 * is null or the literal string "null", or article_layou2 with a downloaded image and a decorated
 * title and nickname. Images load through ImageTool, circular for the avatar, and the whole list
 * can be replaced with setData.
 */
package com.garbelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbelor.R;
import com.garbelor.json.response.ArticleListResult0;
import com.garbelor.utils.imageutil.ImageTool;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {


    /**
     * Held by reference, not copied, and it must be non-null whenever the list view calls
     * getCount, since size() is called on it directly.
     */
    List<ArticleListResult0> list;
    LayoutInflater inflater;
    Context context;
    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must do that
     * for the list view to redraw.
     */
    public void setData(List<ArticleListResult0> list) {
        this.list = list;
    }
    public ArticleAdapter(Context context,List<ArticleListResult0> list){
        this.list = list;
        this.context = context;
        // The inflater is fetched once from the system service and reused for every new row.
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
        // The row id is just the position, so ids do not follow an item when setData changes the
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; with a null parent the root
        // layout params from the XML are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.article_list_items, null);
            holder = new ViewHolder();
            holder.article_layou1= (RelativeLayout)convertView.findViewById(R.id.article_layou1);
            holder.article_layou2= (RelativeLayout)convertView.findViewById(R.id.article_layou2);
            holder.article_jiajing_mage1= (ImageView)convertView.findViewById(R.id.article_jiajing_mage1);
            holder.article_jiajing_mage2= (ImageView)convertView.findViewById(R.id.article_jiajing_mage2);
            holder.article_user_head1= (ImageView)convertView.findViewById(R.id.article_user_head1);
            holder.article_title1= (TextView)convertView.findViewById(R.id.article_title1);
            holder.article_user_name1= (TextView)convertView.findViewById(R.id.article_user_name1);
            holder.article_comment1= (TextView)convertView.findViewById(R.id.article_comment1);
            holder.article_dianzan1= (TextView)convertView.findViewById(R.id.article_dianzan1);
            holder.article_content1= (TextView)convertView.findViewById(R.id.article_content1);
            holder.article_image2= (ImageView)convertView.findViewById(R.id.article_image2);
            holder.article_title2= (TextView)convertView.findViewById(R.id.article_title2);
            holder.article_comment2= (TextView)convertView.findViewById(R.id.article_comment2);
            holder.article_dianzan2= (TextView)convertView.findViewById(R.id.article_dianzan2);
            holder.article_user_name2= (TextView)convertView.findViewById(R.id.article_user_name2);
            // Storing the holder as the tag lets the else branch below skip every findViewById on
            // recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ArticleListResult0 mParam  = (ArticleListResult0)getItem(position);

        String type = mParam.getType();
        String imgurl = mParam.getImgurl();
        // Three cases: a null imgurl and the exact string "null" both choose the text layout, and
        // any other value, including an empty string, chooses the image layout.
        if(imgurl!=null){
            if("null".equals(imgurl)) {
                // Both layouts' visibility is set in each branch because a recycled row may have
                // been showing the other layout.
                holder.article_layou2.setVisibility(View.GONE);
                holder.article_layou1.setVisibility(View.VISIBLE);
                // Only a type of exactly "0" hides the marker image; any other value, null
                // included, shows it.
                if("0".equals(type)){
                    holder.article_jiajing_mage1.setVisibility(View.GONE);
                }else{
                    holder.article_jiajing_mage1.setVisibility(View.VISIBLE);
                }
                String headimgurl =  mParam.getHeadimgurl();
                // With a null headimgurl the avatar is cleared, so a recycled row does not keep the
                // previous item's image.
                if((headimgurl)!=null){
                    ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.article_user_head1);
                }else{
                    ImageTool.setCircleDownloadImage(context, null, holder.article_user_head1);
                }
                holder.article_title1.setText(mParam.getTitle());
                holder.article_content1.setText(mParam.getShortbody());
                holder.article_user_name1.setText(mParam.getNickname());
                holder.article_comment1.setText(mParam.getComment_count());
                holder.article_dianzan1.setText(mParam.getUp_count());
            }else{
                holder.article_layou1.setVisibility(View.GONE);
                holder.article_layou2.setVisibility(View.VISIBLE);
                if("0".equals(type)){
                    holder.article_jiajing_mage2.setVisibility(View.GONE);
                }else{
                    holder.article_jiajing_mage2.setVisibility(View.VISIBLE);
                }
                if(imgurl!=null)
                    ImageTool.setDownloadImage(context, imgurl, holder.article_image2);
                // The title is wrapped in angle-bracket markers, so a title "Tea" is shown as "<<
                // Tea >>", and the nickname gets a "by: " prefix.
                holder.article_title2.setText("<< "+mParam.getTitle()+" >>");
                holder.article_user_name2.setText("by: "+mParam.getNickname());
                holder.article_comment2.setText(mParam.getComment_count());
                holder.article_dianzan2.setText(mParam.getUp_count());
            }
        }else{
            // A missing imgurl is handled like the "null" string above: the same text layout is
            // filled with the same fields.
            holder.article_layou2.setVisibility(View.GONE);
            holder.article_layou1.setVisibility(View.VISIBLE);
            if("0".equals(type)){
                holder.article_jiajing_mage1.setVisibility(View.GONE);
            }else{
                holder.article_jiajing_mage1.setVisibility(View.VISIBLE);
            }
            String headimgurl =  mParam.getHeadimgurl();
            if((headimgurl)!=null){
                ImageTool.setCircleDownloadImage(context, mParam.getHeadimgurl(), holder.article_user_head1);
            }else{
                ImageTool.setCircleDownloadImage(context, null, holder.article_user_head1);
            }
            holder.article_title1.setText(mParam.getTitle());
            holder.article_content1.setText(mParam.getShortbody());
            holder.article_user_name1.setText(mParam.getNickname());
            holder.article_comment1.setText(mParam.getComment_count());
            holder.article_dianzan1.setText(mParam.getUp_count());
        }


        return convertView;
    }

    /**
     * Caches the views of one row; the fields ending in 1 belong to article_layou1 and those
     * ending in 2 to article_layou2.
     */
    public static class ViewHolder{

        RelativeLayout article_layou1;
        RelativeLayout article_layou2;

        ImageView article_jiajing_mage1;
        ImageView article_jiajing_mage2;

        ImageView article_user_head1;
        TextView article_title1;
        TextView article_user_name1;
        TextView article_comment1;
        TextView article_dianzan1;
        TextView article_content1;

        ImageView article_image2;
        TextView article_title2;
        TextView article_user_name2;
        TextView article_comment2;
        TextView article_dianzan2;



        }
    }
