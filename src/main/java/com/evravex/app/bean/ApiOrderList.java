/*
 * Holds one order record as plain Serializable fields, each with a getter and setter and no logic.
 * It keeps the order number, three float amounts (paymoney, expressfee and price), the recipient's
 * name, phone and address, item details and an express id. Nothing here relates the amounts to
 * each other: no total is computed and no field is checked against another.
 */
package com.evravex.app.bean;

import java.io.Serializable;

public class ApiOrderList implements Serializable{

    private String orderno;
    /**
     * Like expressfee and price, paymoney is a float, so a decimal amount such as 0.1 is held only
     * approximately. Display and comparison need rounding.
     */
    private float paymoney;
    private int auctid;
    /**
     * status is a plain int; no states are defined or enforced here, so any value set is returned
     * unchanged.
     */
    private int status;
    private int userid;
    private String recaddr;
    private String itemimg;
    private int itemid;
    private String recname;
    private String recphone;
    /**
     * validate and addtime are kept as Strings and are never parsed in this class.
     */
    private String validate;
    private float expressfee;
    private String addtime;
    private float price;
    private int itemcolor;
    private String itemname;
    private int itemsex;
    private String itemno;
    /**
     * expressid is a String, while procid and the other ids are ints.
     */
    private String expressid;
    private int procid;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getAuctid() {
        return auctid;
    }

    public void setAuctid(int auctid) {
        this.auctid = auctid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getRecaddr() {
        return recaddr;
    }

    public void setRecaddr(String recaddr) {
        this.recaddr = recaddr;
    }

    public String getItemimg() {
        return itemimg;
    }

    public void setItemimg(String itemimg) {
        this.itemimg = itemimg;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public String getRecname() {
        return recname;
    }

    public void setRecname(String recname) {
        this.recname = recname;
    }

    public String getRecphone() {
        return recphone;
    }

    public void setRecphone(String recphone) {
        this.recphone = recphone;
    }

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public float getExpressfee() {
        return expressfee;
    }

    public void setExpressfee(float expressfee) {
        this.expressfee = expressfee;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getItemcolor() {
        return itemcolor;
    }

    public void setItemcolor(int itemcolor) {
        this.itemcolor = itemcolor;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public int getItemsex() {
        return itemsex;
    }

    public void setItemsex(int itemsex) {
        this.itemsex = itemsex;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getExpressid() {
        return expressid;
    }

    public void setExpressid(String expressid) {
        this.expressid = expressid;
    }

    public float getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(float paymoney) {
        this.paymoney = paymoney;
    }

    public int getProcid() {
        return procid;
    }

    public void setProcid(int procid) {
        this.procid = procid;
    }
}
