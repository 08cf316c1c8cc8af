/*
 * Drives the personal-center screen. loadInfo fetches the logged-in user's profile through
 * InfoModel, copies the returned fields onto the shared App.currentUser, and then pushes the name,
 * signature and avatar to the InfoView. A status failure clears the current user and shows the
 * not-logged-in state. A transport error only shows a toast and that state, and the user is kept.
 * QueryModelImpl reads the same App.currentUser, so the rights string copied here decides which
 * query entries appear later.
 */
package com.rendatix.oa.info.presenter;

import com.rendatix.oa.App;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.common.Constants;
import com.rendatix.oa.database.UserInfo;
import com.rendatix.oa.info.model.InfoModel;
import com.rendatix.oa.info.model.InfoModelImpl;
import com.rendatix.oa.info.view.InfoView;

import rx.functions.Action1;

/**
 * 个人中心Presenter
 */
public class InfoPresenterImpl implements InfoPresenter {

    private InfoView infoView;
    private InfoModel infoModel;

    public InfoPresenterImpl(InfoView infoView) {
        this.infoView = infoView;
        this.infoModel = new InfoModelImpl();
    }

    @Override
    public void loadInfo() {
        if (App.currentUser == null) {
            infoView.showNoLogin();

        } else {
            infoModel.getPersonalData(App.currentUser.getToken(), new Action1<ResponseEntity<UserInfo, Object>>() {
                @Override
                public void call(ResponseEntity<UserInfo, Object> responseEntity) {
                    if (responseEntity.isStatusSuccess()) {
                        // The single-data payload is cast to UserInfo. saveUserInfo writes into
                        // App.currentUser, so that must still be non-null when this response
                        // arrives.
                        UserInfo cUserInfo = (UserInfo) responseEntity.getDataInfo().getSingleData();
                        saveUserInfo(cUserInfo);
                    } else {
                        infoView.showNoLogin();
                        App.getInstance().setCurrentUser(null);
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    infoView.showToast(throwable.getMessage());
                    infoView.showNoLogin();
                }
            });
        }
    }

    @Override
    public void updateInfo() {
        // Does nothing when no user is logged in, so the view keeps whatever it last showed.
        if (App.currentUser != null) {
            infoView.setName(App.currentUser.getUserName());
            infoView.setSign(App.currentUser.getSignature());
            infoView.setAvatar(App.currentUser.getPicUrl());
        }
    }

    /**
     * 获取实体保存并更新view
     *
     * @param userInfo
     */
    private void saveUserInfo(UserInfo userInfo) {
        App.currentUser.setDeptName(userInfo.getDeptName());
        App.currentUser.setSex(userInfo.getSex());
        // The server path is stored with Constants.BASE_URL in front, and updateInfo later passes
        // this full URL to setAvatar.
        App.currentUser.setPicUrl(Constants.BASE_URL + userInfo.getPicUrl());
        App.currentUser.setCompName(userInfo.getCompName());
        App.currentUser.setTel(userInfo.getTel());
        App.currentUser.setJobName(userInfo.getJobName());
        App.currentUser.setAddress(userInfo.getAddress());
        App.currentUser.setNickName(userInfo.getNickName());
        App.currentUser.setUserNo(userInfo.getUserNo());
        App.currentUser.setUserName(userInfo.getUserName());
        App.currentUser.setSmallTel(userInfo.getSmallTel());
        App.currentUser.setSmallTelOpen(userInfo.getSmallTelOpen());
        App.currentUser.setSignature(userInfo.getSignature());
        App.currentUser.setRightButtonsAndroid(userInfo.getRightButtonsAndroid());
        // Hands the updated object back to the App instance once every field is copied, then
        // refreshes the view from it.
        App.getInstance().setCurrentUser(App.currentUser);
        updateInfo();
    }

}
