/*
 * Presents a manual-control screen for a device: a horizontal list of four setting items
 * (technique, body range, width, intensity), each of which opens a bottom dialog built on demand
 * by createItemView. Clicks and presses in those dialogs go through sendCommand or
 * sendCommandWithArg, which show a loading overlay and send a three-part command for the device
 * read from the fragment arguments. Only the success callback changes the UI: it matches the
 * response triple, marks the matching layout or button, and writes the new value back into the
 * adapter's item so the list reflects it. onViewCreated must finish first, since it reads the
 * device and creates the adapter.
 */
package com.belviren.lemobar.rovos.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerFrameBinding;
import app.util.Logger;

import com.belviren.commonlib.base.BaseFragment;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MessageTypeBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.ManualMessageAdapter;
import com.hwangjr.rxbus.RxBus;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every dialog option and as the touch listener for the two boll
 * buttons. The view fields below stay null until the dialog that owns them has been built, and
 * they are replaced each time that dialog is built again.
 */
public final class ManualFragment extends BaseFragment<RecyclerFrameBinding> implements View.OnClickListener, View.OnTouchListener {
    private DeviceBean device;
    private ManualMessageAdapter adapter;
    private LinearLayout kneadLayout, beatTremorLayout, beatRubLayout, acupressureLayout, racketLayout, closeLayout;
    private LinearLayout bodyWholeLayout, bodyLocalLayout, bodyFixPositionLayout;
    private LinearLayout widthMiddleLayout, widthWideLayout, widthNarrowLayout;
    private LinearLayout intensityLayout;
    /**
     * Intensity button index, 0 to 5, that is selected when the intensity dialog is built. It
     * starts at 2, the same value initItems gives the intensity item, and each intensity response
     * rewrites it.
     */
    private int intensityPosition = 2;
    private LinearLayout massageBollLayout, allLocalLayout, localPositionLayout;
    private AppCompatButton localWaist, localShoulder, localHips, localBack;
    /**
     * Index of the selected child in localPositionLayout. -1 selects no child, because
     * updateSelection then matches no index.
     */
    private int localPosition = -1;
    /**
     * Kept in value order, from knead at 0 to close at 5. A bean value, get(n) and
     * updateItemValue(0, n) therefore all refer to the same layout.
     */
    private List<LinearLayout> techniqueLayouts;
    private List<LinearLayout> bodyLayouts;
    /**
     * Ordered wide, middle, narrow. Width value 0 is wide and 2 is narrow, matching what the
     * response handler writes back.
     */
    private List<LinearLayout> widthLayouts;
    private AppCompatButton btnBollUp, btnBollDown;
    private AppCompatButton intensityOne, intensityTwo, intensityThree, intensityFour, intensityFive, intensitySix;
    /**
     * Loading overlay of whichever dialog was built most recently. Every case of createItemView
     * reassigns both fields, so showLoading and hideLoading act only on the latest dialog.
     */
    private LinearLayout dialogLoadingLayout;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * Marks exactly one child as selected and clears the rest. A position outside 0 to
     * childCount-1, such as -1, clears them all. For example, intensity position 2 selects the
     * third button.
     */
    private void updateSelection(final LinearLayout linearLayout, final int position) {
        final int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            linearLayout.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Shows the built option view in a bottom dialog. Cancelling clears the list's highlighted row
     * with -1 and dismisses the dialog. The positive callback is empty, so settings change only
     * through the option clicks inside the dialog.
     */
    private void showConfirmDialog(final View view) {
        CommonDialog.getInstance().show(getContext(), true, true, false, 0, Gravity.BOTTOM,
                1., "", "", "", "", view, new CommonDialog.DialogCallback() {
                    @Override
                    public void onNegative(ActionDialog dialog) {
                        adapter.setSelectedPosition(-1);
                        dialog.dismiss();

                    }

                    @Override
                    public void onPositive(ActionDialog dialog) {
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligent_mode;
    }

    /**
     * Called before every command except the boll stop command. The command callbacks call
     * hideLoading to remove it again.
     */
    private void showLoading() {
        loadingIndicator.smoothToShow();
        dialogLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        dialogLoadingLayout.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
    }

    /**
     * Callers may use this before the intensity dialog exists. In that case nothing is updated and
     * the index is not remembered.
     */
    public void selectIntensity(final int position) {
        if (intensityLayout != null) {
            updateSelection(intensityLayout, position);
        }
    }


    /**
     * Unlike selectIntensity, this also stores the index, so an intensity dialog built later opens
     * on it.
     */
    public void setIntensityPosition(int mRgManualPosition) {
        this.intensityPosition = mRgManualPosition;
        if (intensityLayout != null) {
            updateSelection(intensityLayout, mRgManualPosition);
        }

    }


    /**
     * position must be 0 to 5, or List.get throws. The call does nothing before the technique
     * dialog has been built.
     */
    public void selectTechnique(final int position) {
        if (techniqueLayouts != null) {
            highlightLayout(techniqueLayouts, techniqueLayouts.get(position));
        }
    }


    /**
     * position must be 0 to 2, indexing wide, middle, narrow in that order. The call does nothing
     * before the width dialog has been built.
     */
    public void selectWidth(final int position) {
        if (widthLayouts != null) {
            highlightLayout(widthLayouts, widthLayouts.get(position));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Undoes the registration done in the background task of onViewCreated. Any exception
            // from unregister is printed and swallowed, so view teardown carries on.
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendCommand(final int cmd1, final int cmd2, final int cmd3) {
        // Passes a fourth argument of 0, which matches neither 9 nor 10 in the response checks.
        sendCommandWithArg(cmd1, cmd2, cmd3, 0);
    }

    /**
     * cmd4 is not passed to CommandSender, which receives 0, 0 for its last two values here. It is
     * only captured by the callback to tell apart 2, 10, 4 responses. With 10 the response marks
     * the waist position, with 9 it switches the body range to local, and with 0 it matches
     * neither.
     */
    private void sendCommandWithArg(final int cmd1, final int cmd2, final int cmd3, final int cmd4) {
        // 按摩球停止移动的指令不显示加载对话框
        if (cmd1 != 2 || cmd2 != 9 || cmd3 != 0) {
            showLoading();
        }

        // device must already be set by onViewCreated. A failed command leaves every selection as
        // it was, because views change only in onSuccess.
        CommandSender.getInstance().sendCommand(getContext(), device.getDeviceId(), cmd1, cmd2, cmd3, 0, 0, new CommandSender.CommandCallback() {
            // The branches form one else-if chain on the response triple, so at most one setting
            // changes per response. Each branch updates the open dialog's views and calls
            // updateItemValue with the item index: 0 technique, 1 body, 2 width, 3 intensity.
            @Override
            public void onSuccess(int responseCmd1, int responseCmd2, int responseCmd3, int responseCmd4, int responseCmd5) {
                // 按摩球上下移动的响应不隐藏加载对话框
                if (responseCmd1 != 2 || responseCmd2 != 9 || (responseCmd3 != 1 && responseCmd3 != 2)) {
                    // Together with the check before sending, a boll press keeps the overlay up
                    // until release. Pressing up sends 2, 9, 1 and shows it, and the 2, 9, 1
                    // response leaves it. Releasing sends 2, 9, 0 without showing it, and the 2,
                    // 9, 0 response hides it.
                    hideLoading();
                }

                // 处理成功响应
                // 局部位置信息
                if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 2) { // 肩部
                    // localPosition is the response code minus 2. Code 2 from the shoulder button
                    // gives 0, 3 from back gives 1, 4 from waist gives 2, and 5 from hips gives 3.
                    localPosition = 0;
                    updateSelection(localPositionLayout, localPosition);
                } else if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 5) { // 臀部
                    localPosition = 3;
                    updateSelection(localPositionLayout, localPosition);
                } else if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 3) { // 背部
                    localPosition = 1;
                    updateSelection(localPositionLayout, localPosition);
                } else if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 4 && cmd4 == 10) {// 腰部
                    localPosition = 2;
                    updateSelection(localPositionLayout, localPosition);
                }

                // 按摩强度
                else if (responseCmd1 == 2 && responseCmd2 == 3 && responseCmd3 == 6) { // 第六档
                    // The intensity index is the level code minus one; for example, code 6 gives
                    // index 5. It is stored both in intensityPosition and in adapter item 3, so
                    // both stay equal.
                    intensityPosition = 5;
                    updateSelection(intensityLayout, intensityPosition);
                    updateItemValue(3, 5);
                } else if (responseCmd1 == 2 && responseCmd2 == 3 && responseCmd3 == 5) { // 第五档
                    intensityPosition = 4;
                    updateSelection(intensityLayout, intensityPosition);
                    updateItemValue(3, 4);
                } else if (responseCmd1 == 2 && responseCmd2 == 3 && responseCmd3 == 4) { // 第四档
                    intensityPosition = 3;
                    updateSelection(intensityLayout, intensityPosition);
                    updateItemValue(3, 3);
                } else if (responseCmd1 == 2 && responseCmd2 == 3 && responseCmd3 == 3) { // 第三档
                    intensityPosition = 2;
                    updateSelection(intensityLayout, intensityPosition);
                    updateItemValue(3, 2);
                } else if (responseCmd1 == 2 && responseCmd2 == 3 && responseCmd3 == 2) { // 第二档
                    intensityPosition = 1;
                    updateSelection(intensityLayout, intensityPosition);
                    updateItemValue(3, 1);
                } else if (responseCmd1 == 2 && responseCmd2 == 2 && responseCmd3 == 1){//狭窄
                    // Although it sits among the intensity checks, this branch matches the width
                    // command 2, 2, 1 sent by the narrow option. The conditions are exclusive, so
                    // its place in the chain does not change the outcome.
                    highlightLayout(widthLayouts, widthNarrowLayout);
                    updateItemValue(2, 2);
                } else if (responseCmd1 == 2 && responseCmd2 == 3 && responseCmd3 == 1) { // 第一档
                    intensityPosition = 0;
                    updateSelection(intensityLayout, intensityPosition);
                    updateItemValue(3, 0);
                }

                // 按摩宽度
                else if (responseCmd1 == 2 && responseCmd2 == 2 && responseCmd3 == 2){//中等
                    // The width values written back follow widthLayouts order (wide 0, middle 1,
                    // narrow 2), while the response codes run the other way, 3 down to 1.
                    highlightLayout(widthLayouts, widthMiddleLayout);
                    updateItemValue(2, 1);
                } else if (responseCmd1 == 2 && responseCmd2 == 2 && responseCmd3 == 3) { // 宽
                    highlightLayout(widthLayouts,  widthWideLayout);
                    updateItemValue(2, 0);
                }

                // 按摩范围
                else if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 6) { // 定点
                    // Body range responses also switch which sub panel is visible: the boll
                    // up/down panel only for fixed position, and the local position panel only for
                    // local. Item 1 gets value 0, 3 or 5, which createItemView maps back to
                    // positions 0, 1 and 2.
                    massageBollLayout.setVisibility(View.VISIBLE);
                    allLocalLayout.setVisibility(View.GONE);
                    highlightLayout(bodyLayouts, bodyFixPositionLayout);
                    updateItemValue(1, 5);
                } else if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 4 && cmd4 == 9) { // 局部
                    massageBollLayout.setVisibility(View.GONE);
                    allLocalLayout.setVisibility(View.VISIBLE);
                    highlightLayout(bodyLayouts, bodyLocalLayout);
                    // Reapplies the stored local position so the panel just made visible marks it,
                    // or marks nothing while it is -1.
                    updateSelection(localPositionLayout, localPosition);
                    updateItemValue(1, 3);
                } else if (responseCmd1 == 2 && responseCmd2 == 10 && responseCmd3 == 1) { // 全身
                    massageBollLayout.setVisibility(View.GONE);
                    allLocalLayout.setVisibility(View.GONE);
                    highlightLayout(bodyLayouts, bodyWholeLayout);
                    updateItemValue(1, 0);
                }

                // 按摩手法
                else if (responseCmd1 == 2 && responseCmd2 == 8 && responseCmd3 == 0) { // 关闭
                    // The technique value written back is the index in techniqueLayouts, from
                    // knead 0 up to close 5, even though the close command code is 0.
                    highlightLayout(techniqueLayouts, closeLayout);
                    updateItemValue(0, 5);
                } else if (responseCmd1 == 2 && responseCmd2 == 8 && responseCmd3 == 5) { // 球拍
                    highlightLayout(techniqueLayouts, racketLayout);
                    updateItemValue(0, 4);
                } else if (responseCmd1 == 2 && responseCmd2 == 8 && responseCmd3 == 4) { // 指压
                    highlightLayout(techniqueLayouts, acupressureLayout);
                    updateItemValue(0, 3);
                } else if (responseCmd1 == 2 && responseCmd2 == 8 && responseCmd3 == 3) { // 敲打
                    highlightLayout(techniqueLayouts, beatRubLayout);
                    updateItemValue(0, 2);
                } else if (responseCmd1 == 2 && responseCmd2 == 8 && responseCmd3 == 2) { // 捶打
                    highlightLayout(techniqueLayouts, beatTremorLayout);
                    updateItemValue(0, 1);
                } else if (responseCmd1 == 2 && responseCmd2 == 8 && responseCmd3 == 1) { // 揉捏
                    highlightLayout(techniqueLayouts, kneadLayout);
                    updateItemValue(0, 0);
                }
            }

            @Override
            public void onFailure(int errorCode, int responseCmd1, int responseCmd2, int responseCmd3, int responseCmd4, int responseCmd5) {
                // A failure only removes the overlay. No selection or item value is touched.
                hideLoading();
            }
        });
    }


    /**
     * A press on either boll button starts movement, and a release or cancel sends the shared stop
     * command 2, 9, 0. Any other view passed in is ignored.
     */
    private void onPressChanged(final View pressedView, final boolean isPressed) {
        if (pressedView == btnBollUp) {
            if (isPressed) {

                sendCommand(2, 9, 1);
            } else {
                sendCommand(2, 9, 0);
            }

        } else if (pressedView == btnBollDown) {
            if (isPressed) {
                sendCommand(2, 9, 2);

            } else {
                sendCommand(2, 9, 0);
            }
        }
    }


    /**
     * Builds a fresh dialog view for the item type (1 technique, 2 body, 3 width, 4 intensity, as
     * set in initItems), rebinds that dialog's fields and marks its current value. Any other type
     * returns null, and onItemClick then shows nothing. Each call replaces the earlier views of
     * the same type, so later responses update only the newest dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createItemView(final MessageTypeBean bean) {
        View view = null;
        switch (bean.getType()) {
            case 1:

                techniqueLayouts = new ArrayList<>();
                view = View.inflate(getContext(), R.layout.manual_technique_dialog_layout, null);
                dialogLoadingLayout = (LinearLayout) view.findViewById(R.id.dialog_loading_layout);
                loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) view.findViewById(R.id.airbag_loading);
                kneadLayout = (LinearLayout) view.findViewById(R.id.manual_technique_knead_layout);
                beatTremorLayout = (LinearLayout) view.findViewById(R.id.manual_technique_beat_tremor_layout);
                beatRubLayout = (LinearLayout) view.findViewById(R.id.manual_technique_beat_rub_layout);
                acupressureLayout = (LinearLayout) view.findViewById(R.id.manual_technique_acupressure_layout);
                racketLayout = (LinearLayout) view.findViewById(R.id.manual_technique_racket_layout);
                closeLayout = (LinearLayout) view.findViewById(R.id.manual_technique_close_layout);
                kneadLayout.setOnClickListener(this);
                beatTremorLayout.setOnClickListener(this);
                beatRubLayout.setOnClickListener(this);
                acupressureLayout.setOnClickListener(this);
                racketLayout.setOnClickListener(this);
                closeLayout.setOnClickListener(this);
                techniqueLayouts.add(kneadLayout);
                techniqueLayouts.add(beatTremorLayout);
                techniqueLayouts.add(beatRubLayout);
                techniqueLayouts.add(acupressureLayout);
                techniqueLayouts.add(racketLayout);
                techniqueLayouts.add(closeLayout);
                // bean.getValue() must be 0 to 5. The response handler writes only values in that
                // range to item 0.
                highlightLayout(techniqueLayouts, techniqueLayouts.get(bean.getValue()));
                break;

            case 3:

                widthLayouts = new ArrayList<>();
                view = View.inflate(getContext(), R.layout.manual_width_dialog_layout, null);
                dialogLoadingLayout = (LinearLayout) view.findViewById(R.id.dialog_loading_layout);
                loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) view.findViewById(R.id.airbag_loading);
                widthMiddleLayout = (LinearLayout) view.findViewById(R.id.manual_width_middle_layout);
                widthWideLayout = (LinearLayout) view.findViewById(R.id.manual_width_wide_layout);
                widthNarrowLayout = (LinearLayout) view.findViewById(R.id.manual_width_narrow_layout);
                widthLayouts.add(widthWideLayout);
                widthLayouts.add(widthMiddleLayout);
                widthLayouts.add(widthNarrowLayout);
                widthMiddleLayout.setOnClickListener(this);
                widthWideLayout.setOnClickListener(this);
                widthNarrowLayout.setOnClickListener(this);
                // Width value 1, the initial one from initItems, marks the middle layout, since
                // index 1 of widthLayouts is middle.
                highlightLayout(widthLayouts, widthLayouts.get(bean.getValue()));
                break;

            case 4:

                view = View.inflate(getContext(), R.layout.manual_intensity_dialog_layout, null);
                dialogLoadingLayout = (LinearLayout) view.findViewById(R.id.dialog_loading_layout);
                loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) view.findViewById(R.id.airbag_loading);
                intensityLayout = (LinearLayout) view.findViewById(R.id.rg_manual_intensity);
                intensityOne = (AppCompatButton) view.findViewById(R.id.rb_intensity_one);
                intensityOne.setOnClickListener(this);
                intensityTwo = (AppCompatButton) view.findViewById(R.id.rb_intensity_two);
                intensityTwo.setOnClickListener(this);
                intensityThree = (AppCompatButton) view.findViewById(R.id.rb_intensity_three);
                intensityThree.setOnClickListener(this);
                intensityFour = (AppCompatButton) view.findViewById(R.id.rb_intensity_four);
                intensityFour.setOnClickListener(this);
                intensityFive = (AppCompatButton) view.findViewById(R.id.rb_intensity_five);
                intensityFive.setOnClickListener(this);
                intensitySix = (AppCompatButton) view.findViewById(R.id.rb_intensity_six);
                intensitySix.setOnClickListener(this);
                // The intensity dialog reads intensityPosition instead of bean.getValue(). The
                // response handler keeps the two equal.
                updateSelection(intensityLayout, intensityPosition);
                break;

            case 2:

                bodyLayouts = new ArrayList<>();
                view = View.inflate(getContext(), R.layout.manual_body_dialog_layout, null);
                dialogLoadingLayout = (LinearLayout) view.findViewById(R.id.dialog_loading_layout);
                loadingIndicator = (com.wang.avi.AVLoadingIndicatorView) view.findViewById(R.id.airbag_loading);
                bodyWholeLayout = (LinearLayout) view.findViewById(R.id.manual_body_whole_layout);
                bodyLocalLayout = (LinearLayout) view.findViewById(R.id.manual_body_local_layout);
                bodyFixPositionLayout = (LinearLayout) view.findViewById(R.id.manual_body_fix_position_layout);
                bodyLayouts.add(bodyWholeLayout);
                bodyLayouts.add(bodyLocalLayout);
                bodyLayouts.add(bodyFixPositionLayout);
                bodyWholeLayout.setOnClickListener(this);
                bodyLocalLayout.setOnClickListener(this);
                bodyFixPositionLayout.setOnClickListener(this);
                massageBollLayout = (LinearLayout) view.findViewById(R.id.manual_body_massage_boll_layout);
                allLocalLayout = (LinearLayout) view.findViewById(R.id.manual_body_all_local_layout);
                localPositionLayout = (LinearLayout) view.findViewById(R.id.manual_body_local_position_layout);
                localWaist = (AppCompatButton) view.findViewById(R.id.local_of_waist);
                localShoulder = (AppCompatButton) view.findViewById(R.id.local_of_shoulder);
                localHips = (AppCompatButton) view.findViewById(R.id.local_of_hips);
                localBack = (AppCompatButton) view.findViewById(R.id.local_of_back);
                btnBollUp = (AppCompatButton) view.findViewById(R.id.btn_boll_up);
                btnBollDown = (AppCompatButton) view.findViewById(R.id.btn_boll_down);
                btnBollUp.setOnTouchListener(this);
                btnBollDown.setOnTouchListener(this);
                localWaist.setOnClickListener(this);
                localShoulder.setOnClickListener(this);
                localHips.setOnClickListener(this);
                localBack.setOnClickListener(this);
                // Maps the body value to a bodyLayouts index: 0 is whole, 1 to 4 is local, 5 is
                // fixed position, and anything else stays -1 and highlights nothing. For example,
                // value 3, written after a local response, gives position 1.
                int value = bean.getValue();
                int position = -1;
                switch (value) {
                    case 0:
                        position = 0;
                        break;

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        position = 1;
                        break;

                    case 5:
                        position = 2;
                        break;

                    default:
                        break;
                }
                Logger.info("value=" + value + ",position=" + position);
                if (position != -1) {
                    highlightLayout(bodyLayouts, bodyLayouts.get(position));
                }
                // Marks the stored local position whether or not the local panel ends up visible,
                // so it is already correct if the range later switches to local.
                updateSelection(localPositionLayout, localPosition);
                // Panel visibility follows the same rule as the response handler and
                // updateBodySelection.
                if (position == 2) {
                    massageBollLayout.setVisibility(View.VISIBLE);
                    allLocalLayout.setVisibility(View.GONE);
                } else if (position == 1) {
                    allLocalLayout.setVisibility(View.VISIBLE);
                    massageBollLayout.setVisibility(View.GONE);
                } else {
                    allLocalLayout.setVisibility(View.GONE);
                    massageBollLayout.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

        return view;

    }


    /**
     * Item order fixes the adapter indexes that updateItemValue uses: 0 technique, 1 body, 2
     * width, 3 intensity. The initial values select knead, whole body, middle width and intensity
     * index 2.
     */
    private void initItems() {
        List<MessageTypeBean> itemTypeBeans = new ArrayList<>();
        MessageTypeBean itemTypeBean = new MessageTypeBean();
        itemTypeBean.setName(getString(R.string.manual_massage_technique));
        itemTypeBean.setIconRes(R.drawable.manual_technique_selector);
        itemTypeBean.setType(1);
        itemTypeBean.setValue(0);
        itemTypeBeans.add(itemTypeBean);
        itemTypeBean = new MessageTypeBean();
        itemTypeBean.setName(getString(R.string.manual_body));
        itemTypeBean.setIconRes(R.drawable.manual_body_selector);
        itemTypeBean.setType(2);
        itemTypeBean.setValue(0);
        itemTypeBeans.add(itemTypeBean);
        itemTypeBean = new MessageTypeBean();
        itemTypeBean.setName(getString(R.string.manual_massage_width));
        itemTypeBean.setIconRes(R.drawable.manual_width_selector);
        itemTypeBean.setType(3);
        itemTypeBean.setValue(1);
        itemTypeBeans.add(itemTypeBean);
        itemTypeBean = new MessageTypeBean();
        itemTypeBean.setName(getString(R.string.manual_massage_intensity));
        itemTypeBean.setIconRes(R.drawable.manual_intensity_selector);
        itemTypeBean.setType(4);
        itemTypeBean.setValue(2);
        itemTypeBeans.add(itemTypeBean);
        adapter.addBeanList(itemTypeBeans);
    }

    /**
     * Changes one item's value and redraws only that row. It is skipped when the adapter is not
     * yet created or the index is past the end of its list.
     */
    private void updateItemValue(final int position, final int value) {
        if (adapter != null) {
            if (adapter.getBeans() != null && adapter.getBeans().size() > position) {
                adapter.getBeans().get(position).setValue(value);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Shows the child at index 1 of the matching layout and hides it in every other layout, so
     * each layout needs at least two children. Passing null hides the marker everywhere.
     */
    private void highlightLayout(final List<LinearLayout> layouts, final LinearLayout layout) {
        for (LinearLayout item : layouts) {
            if (item == layout) {
                item.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                item.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // RxBus registration and reading the device happen in doInBackground. The adapter, list
        // and item clicks are set up in onPostExecute, after the device has been read.
        TaskRunner.execute("ManualFragment_onViewCreated", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public Integer doInBackground(Object... args) {
                RxBus.get().register(ManualFragment.this);
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // device stays null if the arguments or the device_bean entry are missing.
                    // sendCommandWithArg reads its id for every command.
                    device = (DeviceBean) bundle.getSerializable("device_bean");
                }
                return super.doInBackground(args);
            }

            @Override
            public void onPostExecute(Integer result) {
                adapter = new ManualMessageAdapter();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView listView = binding.listView;
                listView.setLayoutManager(linearLayoutManager);
                listView.setAdapter(adapter);
                initItems();
                adapter.setListener(new BaseRecyclerAdapter.OnItemListener<MessageTypeBean>() {
                    @Override
                    public void onItemClick(View view, MessageTypeBean data, int position) {
                        // The dialog view is built before the row is marked selected, so a type
                        // without a dialog leaves the selection unchanged.
                        View view1 = createItemView(data);
                        if (view1 != null) {
                            adapter.setSelectedPosition(position);
                            showConfirmDialog(view1);
                        }

                    }

                    @Override
                    public void onItemLongClick(View view, MessageTypeBean data) {
                    }
                });
            }
        });

    }

    /**
     * Maps each dialog option to its command. Technique and local position options always send.
     * When DeviceModels.currentMessage is set, body range options are refused with a tip in
     * manipulator mode 0. Width options are refused in modes 1, 2 and 4, and with a different tip
     * in mode 0. Intensity options are refused in mode 5 and mode 0. With no current message, all
     * of them send.
     */
    @Override
    public void onClick(final View view) {

        if (view == kneadLayout) {
            sendCommand(2, 8, 1);
        } else if (view == beatTremorLayout) {
            sendCommand(2, 8, 2);
        } else if (view == beatRubLayout) {
            sendCommand(2, 8, 3);
        } else if (view == acupressureLayout) {
            sendCommand(2, 8, 4);
        } else if (view == racketLayout) {
            sendCommand(2, 8, 5);
        } else if (view == closeLayout) {
            sendCommand(2, 8, 0);
        } else if (view == bodyWholeLayout) {
            if (DeviceModels.currentMessage != null && DeviceModels.currentMessage.getManipulatorMode() == 0) {
                ToastUtils.showToast(getString(R.string.massage_body_close_tips));
            } else {
                sendCommand(2, 10, 1);
            }

        } else if (view == bodyLocalLayout) {
            if (DeviceModels.currentMessage != null && DeviceModels.currentMessage.getManipulatorMode() == 0) {
                ToastUtils.showToast(getString(R.string.massage_body_close_tips));
            } else {
                // The local range carries cmd4 9, so its 2, 10, 4 response switches the range
                // instead of marking the waist.
                sendCommandWithArg(2, 10, 4, 9);
            }

        } else if (view == bodyFixPositionLayout) {
            if (DeviceModels.currentMessage != null && DeviceModels.currentMessage.getManipulatorMode() == 0) {
                ToastUtils.showToast(getString(R.string.massage_body_close_tips));
            } else {
                sendCommand(2, 10, 6);
            }
        } else if (view == widthWideLayout) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 4 || DeviceModels.currentMessage.getManipulatorMode() == 1 || DeviceModels.currentMessage.getManipulatorMode() == 2) {
                    ToastUtils.showToast(getString(R.string.massage_width_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_width_close_tips));
                }else{
                    sendCommand(2, 2, 3);
                }
            }else {
                sendCommand(2, 2, 3);
            }
        } else if (view == widthMiddleLayout) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 4 || DeviceModels.currentMessage.getManipulatorMode() == 1 || DeviceModels.currentMessage.getManipulatorMode() == 2) {
                    ToastUtils.showToast(getString(R.string.massage_width_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_width_close_tips));
                }else{
                    sendCommand(2, 2, 2);
                }
            }else {
                sendCommand(2, 2, 2);
            }


        } else if (view == widthNarrowLayout) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 4 || DeviceModels.currentMessage.getManipulatorMode() == 1 || DeviceModels.currentMessage.getManipulatorMode() == 2) {
                    ToastUtils.showToast(getString(R.string.massage_width_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_width_close_tips));
                }else{
                    sendCommand(2, 2, 1);
                }
            }else {
                sendCommand(2, 2, 1);
            }
        } else if (view == intensityOne) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 5) {
                    ToastUtils.showToast(getString(R.string.massage_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_close_tips));
                }else{
                    sendCommand(2, 3, 1);
                }
            }else {
                sendCommand(2, 3, 1);
            }

        } else if (view == intensityTwo) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 5) {
                    ToastUtils.showToast(getString(R.string.massage_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_close_tips));
                }else{
                    sendCommand(2, 3, 2);
                }
            }else {
                sendCommand(2, 3, 2);
            }

        } else if (view == intensityThree) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 5) {
                    ToastUtils.showToast(getString(R.string.massage_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_close_tips));
                }else{
                    sendCommand(2, 3, 3);
                }
            }else {
                sendCommand(2, 3, 3);
            }

        } else if (view == intensityFour) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 5) {
                    ToastUtils.showToast(getString(R.string.massage_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_close_tips));
                }else{
                    sendCommand(2, 3, 4);
                }
            }else {
                sendCommand(2, 3, 4);
            }

        } else if (view == intensityFive) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 5) {
                    ToastUtils.showToast(getString(R.string.massage_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_close_tips));
                }else{
                    sendCommand(2, 3, 5);
                }
            }else {
                sendCommand(2, 3, 5);
            }

        } else if (view == intensitySix) {
            if (DeviceModels.currentMessage != null) {
                if (DeviceModels.currentMessage.getManipulatorMode() == 5) {
                    ToastUtils.showToast(getString(R.string.massage_tips));
                } else if (DeviceModels.currentMessage.getManipulatorMode() == 0) {
                    ToastUtils.showToast(getString(R.string.massage_close_tips));
                }else{
                    sendCommand(2, 3, 6);
                }
            }else {
                sendCommand(2, 3, 6);
            }

        } else if (view == localWaist) {
            // Waist uses the same code as the local range and carries cmd4 10, so the response
            // marks the waist position.
            sendCommandWithArg(2, 10, 4, 10);
        } else if (view == localBack) {
            sendCommand(2, 10, 3);
        } else if (view == localHips) {
            sendCommand(2, 10, 5);
        } else if (view == localShoulder) {
            sendCommand(2, 10, 2);
        }

    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onPressChanged(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            onPressChanged(view, false);
        }
        // Returning false leaves the event to the button's own handling, so its pressed state
        // still works. Only down, up and cancel are acted on.
        return false;
    }


    /**
     * Returns null until onPostExecute has created the adapter.
     */
    public ManualMessageAdapter getAdapterInstance() {
        return adapter;
    }

    @Override
    public RecyclerFrameBinding createBinding(final View view) {
        return RecyclerFrameBinding.bind(view);
    }

    /**
     * position is a bodyLayouts index from -1 to 2, and -1 hides both panels and every marker. A
     * non-null bodyLayouts means the body dialog was built, which also set the two panel fields
     * used here.
     */
    public void updateBodySelection(final int position) {
        if (bodyLayouts != null) {
            if (position == 2) {
                massageBollLayout.setVisibility(View.VISIBLE);
                allLocalLayout.setVisibility(View.GONE);
            } else if (position == 1) {
                massageBollLayout.setVisibility(View.GONE);
                allLocalLayout.setVisibility(View.VISIBLE);
            } else {
                massageBollLayout.setVisibility(View.GONE);
                allLocalLayout.setVisibility(View.GONE);
            }
            highlightLayout(bodyLayouts, position == -1 ? null : bodyLayouts.get(position));
        }
    }

    /**
     * The stored value is applied again the next time the body dialog is built or a local range
     * response arrives.
     */
    public void setLocalPosition(final int localPosition) {
        this.localPosition = localPosition;
        if (localPositionLayout != null) {
            updateSelection(localPositionLayout, localPosition);
        }
    }
}
