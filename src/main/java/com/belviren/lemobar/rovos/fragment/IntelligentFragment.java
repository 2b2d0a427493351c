/*
 * Shows a horizontal row of massage-mode items for the device passed in the arguments under
 * "device_bean". Tapping an item sends a command through CommandSender and marks the item selected
 * once the reply matches. Reading the arguments and registering on RxBus run in a TaskRunner
 * background step, and onPostExecute then builds the loading dialog, the adapter and the list. The
 * device type code from DeviceModels decides the third item, the stretch label and the speed sent
 * for position 2.
 */
package com.belviren.lemobar.rovos.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerFrameBinding;

import com.belviren.commonlib.base.BaseFragment;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MessageTypeBean;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.IntelligentMessageAdapter;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能模式图标列表的 fragment 页面
 */
public final class IntelligentFragment extends BaseFragment<RecyclerFrameBinding> {
    /**
     * Captured in onAttach and used to build the loading dialog.
     */
    private Context context;
    /**
     * Built in onPostExecute only when a device bean was found; until then, or if none was found,
     * getAdapter returns null.
     */
    private IntelligentMessageAdapter adapter;
    private DeviceBean deviceBean;
    /**
     * Handed to every command so CommandSender can show it during the request; it is released in
     * onDestroy.
     */
    private LoadingDialog dialog;
    /**
     * 设备类型编码
     */
    private int messageType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.release();
        }
        // Matches the registration made in the background step of onViewCreated.
        RxBus.get().unregister(this);
    }

    public IntelligentMessageAdapter getAdapter() {
        return adapter;
    }

    @Override
    public RecyclerFrameBinding createBinding(View view) {
        return RecyclerFrameBinding.bind(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Argument reading and RxBus registration run off the main thread; all view setup waits
        // for onPostExecute.
        TaskRunner.execute("IntelligentFragment_onViewCreated", new SimpleTask<Object,Integer, Integer>(){
            @Override
            public Integer doInBackground(Object... params) {
                RxBus.get().register(IntelligentFragment.this);
                Bundle arguments = IntelligentFragment.this.getArguments();
                if (arguments != null) {
                    deviceBean = (DeviceBean) arguments.getSerializable("device_bean");
                }
                return super.doInBackground(params);
            }

            @Override
            public void onPostExecute(Integer aLong) {
                // Without a device bean nothing is set up: the list stays empty and the adapter
                // stays null.
                if (deviceBean != null) {
                    messageType = DeviceModels.getDeviceTypeCode(deviceBean);
                    RecyclerView listView = binding.listView;

                    dialog = new LoadingDialog.LoadingDialogBuilder(context).setMessage("").setCancelable(false).setCanceledOnTouchOutside(false).build();
                    adapter = new IntelligentMessageAdapter();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(IntelligentFragment.this.getContext());
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    listView.setLayoutManager(layoutManager);
                    listView.setAdapter(adapter);

                    // Items are added before the listener is set, and their order fixes the speed
                    // that each position sends.
                    buildMessageTypes();
                    adapter.setListener(new BaseRecyclerAdapter.OnItemListener<MessageTypeBean>(){

                        @Override
                        public void onItemClick(View view, MessageTypeBean item, int position) {
                            // Speed is the position plus one, except that position 2 on types 3
                            // and 4 sends 7: the shoulder item at index 2 sends 7, while on a type
                            // with no third item, waist sits at index 2 and sends 3.
                            int speed = position +1;
                            if (position == 2 && (messageType == 4 || messageType == 3)){
                                speed = 7;
                            }
                            if (deviceBean != null){
                                sendCommand(2, 11, speed, position);
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, MessageTypeBean item) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intelligent_mode;
    }

    /**
     * 发送指令，成功后更新选中项
     */
    private void sendCommand(int commandCode, int messageType, int speed, int selectedPosition) {
        // Sends the constants 2 and 11 with the computed speed and two zeros, using the shared
        // loading dialog.
        CommandSender.getInstance().sendCommandWithDialog(getContext()
                , deviceBean.getDeviceId()
                , 2
                , 11
                , speed
                , 0
                , 0
                , dialog
                , new CommandSender.CommandCallback() {
                    @Override
                    public void onSuccess(int cType, int param1, int param2, int param3, int param4) {
                        // Selection moves only when the reply carries type 2 and a first parameter
                        // of 11; a failure leaves the previous selection in place.
                        if (cType == 2 && param1 == 11){
                            adapter.setSelectedPosition(selectedPosition);
                        }
                    }
                    @Override
                    public void onFailure(int errorCode, int cType, int param1, int param2, int param3, int param4) {

                    }
                });
    }

    /**
     * 列表 图标信息的设置
     */
    private void buildMessageTypes() {
        List<MessageTypeBean> beanList = new ArrayList<>();
        MessageTypeBean all = new MessageTypeBean();
        all.setName(getString(R.string.massage_type_all));
        all.setIconRes(R.drawable.message_type_one_selector);
        beanList.add(all);

        MessageTypeBean oldman = new MessageTypeBean();
        oldman.setName(getString(R.string.massage_type_old_man));
        oldman.setIconRes(R.drawable.message_type_two_selector);
        beanList.add(oldman);

        // Any code other than 1 through 4 adds no third item, so the list has five entries instead
        // of six and the later positions shift down by one.
        switch (messageType) {
            case 1:
            case 2:
                MessageTypeBean sport = new MessageTypeBean();
                sport.setName(getString(R.string.massage_type_sport));
                sport.setIconRes(R.drawable.message_type_three_selector);
                beanList.add(sport);
                break;
            case 3:
            case 4:
                MessageTypeBean rang = new MessageTypeBean();
                rang.setName(getString(R.string.massage_type_shoulder));
                rang.setIconRes(R.drawable.message_type_shoulder_selector);
                beanList.add(rang);
                break;
        }

        MessageTypeBean waist = new MessageTypeBean();
        waist.setName(getString(R.string.massage_type_waist));
        waist.setIconRes(R.drawable.message_type_four_selector);
        beanList.add(waist);

        MessageTypeBean stretch = new MessageTypeBean();
        // Types 3 and 4 use the alternate stretch label; the icon is the same for all types.
        if(this.messageType == 4 || this.messageType == 3){
            stretch.setName(getString(R.string.massage_type_stretch_tai));
        }else {
            stretch.setName(getString(R.string.massage_type_stretch));
        }
        stretch.setIconRes(R.drawable.message_type_five_selector);
        beanList.add(stretch);

        MessageTypeBean night = new MessageTypeBean();
        night.setName(getString(R.string.massage_type_night));
        night.setIconRes(R.drawable.message_type_six_selector);
        beanList.add(night);

        adapter.addBeanList(beanList);
    }

}
