package com.evravex.app.improve.detail.pay;

/**
 * 支付对话框。LivePwdEditFragment 只用到这个类型；支付用的成员随支付的界面一起加入
 */
public class PayDialog {
}
