/*
 * Describes a grouped menu as a list of Item rows. Each row carries the text, icon and avatar to
 * show, plus boolean flags that turn parts of the row on or off. There is no logic: each Item is
 * filled through setters and read back through getters, and setResults stores the very list it is
 * given. Until a value is set, results is null, every flag is false, intIconRes is 0, and the
 * strings and the colour are null.
 */
package com.pririnex.infoplatform.model;

import java.util.List;

public class GroupListMenuModel {
    private List<Item> results;

    /**
     * Returns the stored list itself, so changes made through it reach this model.
     */
    public List<Item> getResults() {
        return results;
    }

    public void setResults(List<Item> results) {
        this.results = results;
    }

    /**
     * Static nested, so Items are created without a GroupListMenuModel instance. Boolean fields
     * carry the is prefix, so getters keep it (isShowDivider) while setters drop it
     * (setShowDivider).
     */
    public static class Item {
        /**
         * Icon as an int id; 0 when never set.
         */
        private int intIconRes;
        private String strSection;
        private String strMenuName;
        private String strAvatar;
        private String strRightTxt;
        private boolean isShowDivider;
        private boolean isShowMenuIcon;
        /**
         * The menu icon and its Max variant are separate flags, like the Bottom and BottomMax
         * dividers below, and neither setter changes the other. Switching between the folded and
         * expanded look therefore means setting both flags of a pair.
         */
        private boolean isShowMenuMaxIcon;
        private boolean isShowRightIcon;
        /**
         * Holds the switch's on state apart from isShowSwitch, so the state is kept even while the
         * switch is hidden.
         */
        private boolean isOnSwitch;
        private String strBtnTxt;
        private boolean isShowBottomDivider;       //折叠时的分割线
        private boolean isShowBottomMaxDivider;    //展开后的分割线
        private boolean isShowBtnLayout;           //显示操作按钮（btn）
        private boolean isShowSwitch;             //开关
        /**
         * The header and content layout flags are independent; both can be on or off at once.
         */
        private boolean isShowHeaderLayout;
        private boolean isShowContentLayout;
        /**
         * Boxed Integer despite the str prefix, so it stays null when no colour is set, and
         * unboxing it into an int while null throws NullPointerException.
         */
        private Integer strRightTxtColorRes;
        private String strUserName;
        private String strUserPhone;

        public boolean isShowDivider() {
            return isShowDivider;
        }

        public void setShowDivider(boolean showDivider) {
            isShowDivider = showDivider;
        }

        public int getIntIconRes() {
            return intIconRes;
        }

        public void setIntIconRes(int intIconRes) {
            this.intIconRes = intIconRes;
        }

        public String getStrAvatar() {
            return strAvatar;
        }

        public void setStrAvatar(String strAvatar) {
            this.strAvatar = strAvatar;
        }

        public String getStrSection() {
            return strSection;
        }

        public void setStrSection(String strSection) {
            this.strSection = strSection;
        }

        public boolean isShowMenuMaxIcon() {
            return isShowMenuMaxIcon;
        }

        public void setShowMenuMaxIcon(boolean showMenuMaxIcon) {
            isShowMenuMaxIcon = showMenuMaxIcon;
        }

        public boolean isShowMenuIcon() {
            return isShowMenuIcon;
        }

        public void setShowMenuIcon(boolean showMenuIcon) {
            isShowMenuIcon = showMenuIcon;
        }

        public String getStrMenuName() {
            return strMenuName;
        }

        public void setStrMenuName(String strMenuName) {
            this.strMenuName = strMenuName;
        }

        public boolean isShowRightIcon() {
            return isShowRightIcon;
        }

        public void setShowRightIcon(boolean showRightIcon) {
            isShowRightIcon = showRightIcon;
        }

        public String getStrRightTxt() {
            return strRightTxt;
        }

        public void setStrRightTxt(String strRightTxt) {
            this.strRightTxt = strRightTxt;
        }

        public Integer getStrRightTxtColorRes() {
            return strRightTxtColorRes;
        }

        public void setStrRightTxtColorRes(Integer strRightTxtColorRes) {
            this.strRightTxtColorRes = strRightTxtColorRes;
        }

        public boolean isShowBottomDivider() {
            return isShowBottomDivider;
        }

        public void setShowBottomDivider(boolean showBottomDivider) {
            isShowBottomDivider = showBottomDivider;
        }

        public boolean isShowBottomMaxDivider() {
            return isShowBottomMaxDivider;
        }

        public void setShowBottomMaxDivider(boolean showBottomMaxDivider) {
            isShowBottomMaxDivider = showBottomMaxDivider;
        }

        public boolean isShowBtnLayout() {
            return isShowBtnLayout;
        }

        public void setShowBtnLayout(boolean showBtnLayout) {
            isShowBtnLayout = showBtnLayout;
        }

        public boolean isShowSwitch() {
            return isShowSwitch;
        }

        public void setShowSwitch(boolean showSwitch) {
            isShowSwitch = showSwitch;
        }

        public boolean isOnSwitch() {
            return isOnSwitch;
        }

        public void setOnSwitch(boolean onSwitch) {
            isOnSwitch = onSwitch;
        }

        public boolean isShowHeaderLayout() {
            return isShowHeaderLayout;
        }

        public void setShowHeaderLayout(boolean showHeaderLayout) {
            isShowHeaderLayout = showHeaderLayout;
        }

        public boolean isShowContentLayout() {
            return isShowContentLayout;
        }

        public void setShowContentLayout(boolean showContentLayout) {
            isShowContentLayout = showContentLayout;
        }

        public String getStrUserName() {
            return strUserName;
        }

        public void setStrUserName(String strUserName) {
            this.strUserName = strUserName;
        }

        public String getStrUserPhone() {
            return strUserPhone;
        }

        public void setStrUserPhone(String strUserPhone) {
            this.strUserPhone = strUserPhone;
        }

        public String getStrBtnTxt() {
            return strBtnTxt;
        }

        public void setStrBtnTxt(String strBtnTxt) {
            this.strBtnTxt = strBtnTxt;
        }
    }
}
