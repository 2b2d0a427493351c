/*
 * Adapts a list of GuideBean items for an expandable list. Each guide is one group whose header
 * shows its title, a question number and an up or down arrow, and whose single child shows the
 * guide's formatted content. Row views are inflated only when convertView is null and are reused
 * otherwise. The arrow is read from the bean's isCheck flag, so code that expands or collapses a
 * group must update that flag and redraw for the arrow to follow.
 */
package com.belviren.lemobar.rovos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.commonlib.bean.GuideBean;
import com.belviren.commonlib.util.StringUtil;
import com.belviren.lemobar.R;
import com.belviren.lemobar.tool.app.BaseApplication;

import java.util.ArrayList;

import me.codeboy.android.aligntextview.AlignTextView;

public class GuideExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Stored by reference rather than copied, so changes the caller makes to this list appear the
     * next time rows are drawn.
     */
    private final ArrayList<GuideBean> guides;// 导览项列表
    private final Context context;  // 上下文

    public GuideExpandableAdapter(ArrayList<GuideBean> mDatas, Context mContext) {
        super();
        this.guides = mDatas;
        this.context = mContext;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because every group has exactly one child, as getChildrenCount
        // returns 1.
        return guides.get(groupPosition).getContent();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null){
            view = View.inflate(context, R.layout.expand_chlid_layout,null);
        }else {
            view = convertView;
        }
        AlignTextView child = view.findViewById(R.id.tv_expand_child_content);
        child.setText("");
        child.setText(StringUtil.formatText(guides.get(groupPosition).getContent()), TextView.BufferType.NORMAL);
        // Only the bottom padding is replaced, using the common_size_10dp dimension read through
        // the application context; the other three sides keep their current values.
        child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), (int) BaseApplication.getAppContext()
                .getResources().getDimension(R.dimen.common_size_10dp));
        return view;
    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return guides.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return guides.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        View view;
        if (convertView == null){
            view = View.inflate(context, R.layout.expand_group_layout,null);
        }else {
            view = convertView;
        }
        TextView title = view.findViewById(R.id.tv_expand_group_title);
        TextView no = view.findViewById(R.id.btn_q);
        title.setText(guides.get(groupPosition).getTitle());
        // Group positions start at zero, so the displayed question number is groupPosition + 1;
        // for example, group 0 is formatted into question_num as 1.
        no.setText(context.getResources().getString(R.string.question_num, groupPosition+1));
        // 根据项目的选中状态更新展开/折叠图标
        ImageView image = view.findViewById(R.id.image_more);
        // isCheck true draws the up arrow and false draws the down arrow.
        if (guides.get(groupPosition).isCheck()){
            image.setImageResource(R.drawable.gray_more_up);
        }else{
            image.setImageResource(R.drawable.gray_more_down);
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id does not follow a guide
        // when the list changes order.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
