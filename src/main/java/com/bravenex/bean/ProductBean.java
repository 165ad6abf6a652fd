/*
 * Describes one product as a serializable property holder covering listing fields, review and
 * verification status codes, certificate data, thumbnails and a list of child ProductBean items.
 * It has no logic: every getter returns the stored reference and every setter stores its argument
 * unchanged. Setters are mixed, some returning the bean for chaining and the rest void, so a chain
 * has to finish on a void setter. Because itemList holds further ProductBean objects, serializing
 * one product walks its whole item tree.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean implements Serializable {

    /**
     * Boxed, so an unset product reads null rather than either of the codes listed beside it;
     * unboxing getReduce into an int on such a product throws NullPointerException.
     */
    private Integer reduce;// 价格是否降低  :0，商品价格正常；1，商品价格变动

    /**
     * verifyStatus and status are both ints defaulting to 0, which matches the initial state in
     * each trailing comment, so a product built without setting them reads as newly initialized.
     * They are stored separately, and neither setter updates the other.
     */
    private int verifyStatus;//0 初始化，1待审核，2审核未通过，3上架，4下架

    private int accountId;
    private int status;//:0,商品初始化；1，待审核；2，审核通过；3，审核未通过

   //发行时间 两种情况 start end  或者从创建时候算
    private String start;

    private String copyrightFile;//藏品证书

    public String getCopyrightDes() {
        return copyrightDes;
    }

    public void setCopyrightDes(String copyrightDes) {
        this.copyrightDes = copyrightDes;
    }

    private String copyrightDes;

    public String getCopyrightFile() {
        return copyrightFile;
    }

    public void setCopyrightFile(String copyrightFile) {
        this.copyrightFile = copyrightFile;
    }

    public String getDigital() {
        return digital;
    }

    public ProductBean setDigital(String digital) {
        this.digital = digital;
        return this;
    }

    private String digital;
    public ArrayList<ProductBean> getItemList() {
        return itemList;
    }

    public ProductBean setItemList(ArrayList<ProductBean> itemList) {
        this.itemList = itemList;
        return this;
    }

    /**
     * Nests ProductBean inside ProductBean, and setItemList returns the outer bean. Each child is
     * a full product with its own itemList, so nesting depth is decided only by callers.
     */
    private ArrayList<ProductBean> itemList;
    public Integer getActivityType() {
        return activityType;
    }

    public  ProductBean setActivityType(Integer activityType) {
        this.activityType = activityType;
        return this;
    }

    private Integer activityType;

    public List<String> getThumbnails() {
        return thumbnails;
    }

    /**
     * thumbnails and thumbnailsType are set independently. Nothing checks the type against the
     * list contents, and an unset type reads 0.
     */
    private List<String> thumbnails;

    public int getThumbnailsType() {
        return thumbnailsType;
    }

    private int thumbnailsType;

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setThumbnailsType(int thumbnailsType) {
        this.thumbnailsType = thumbnailsType;
    }

    public ProductBean setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    private String updateTime;
    private int digitalId;
    private String info;
    private String accountType;
    /**
     * price and sum are ints with no range check, so zero or negative values are stored as given.
     * This class attaches no currency or unit to price.
     */
    private int price;
    private int sum;
    /**
     * Primitive, so an unset product reads false here, and the same holds for company.
     */
    private boolean  delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
    private int id;
    private String path;
    private String nfrPhoto;
    /**
     * Typed as Object while start is a String, so end can hold any type. Callers must check its
     * type before casting, and serialization needs the stored value to be Serializable.
     */
    private Object end;
    private String issuer;
    private String name;
    private String cover;
    /**
     * classificationNum and digitalId default to 0, and both of their setters return the bean for
     * chaining.
     */
    private int classificationNum;


    public boolean isCompany() {
        return company;
    }

    public ProductBean setCompany(boolean company) {
        this.company = company;
        return this;
    }

    private boolean company;

    public int getVerifyStatus() {
        return verifyStatus;
    }



    public String getDigitalName() {
        return digitalName;
    }

    public ProductBean setDigitalName(String digitalName) {
        this.digitalName = digitalName;
        return this;
    }

    private String digitalName;

    public int getLimited() {
        return limited;
    }

    public void setLimited(int limited) {
        this.limited = limited;
    }

    /**
     * Defaults to 0 when never set, which is the first code in the trailing comment.
     */
    private int limited;//:0,普通商品;1,鲸选商品;2,通用证书;


    private String createTime;
    private String describe;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getId() {
        return id;
    }

    public Object getEnd() {
        return end;
    }

    public String getRefusedReason() {
        return refusedReason;
    }

    public ProductBean setRefusedReason(String refusedReason) {
        this.refusedReason = refusedReason;
        return this;
    }

    /**
     * refusedReason and failcause are separate strings, each with its own chainable setter, and
     * nothing fills one from the other.
     */
    private String refusedReason;
    private String failcause;

    public String getFailcause() {
        return failcause;
    }

    public ProductBean setFailcause(String failcause) {
        this.failcause = failcause;
        return this;
    }



    public void setDescribe(String describe) {
        this.describe = describe;
    }

    private String richText;

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getRequestHash() {
        return requestHash;
    }

    public int getSum() {
        return sum;
    }

    public ProductBean setRequestHash(String requestHash) {
        this.requestHash = requestHash;
        return this;
    }

    /**
     * requestHash and ownerHash are stored apart from hash, and no setter copies one value into
     * another.
     */
    private String requestHash;
    public String getOwnerHash() {
        return ownerHash;
    }

    public ProductBean setOwnerHash(String ownerHash) {
        this.ownerHash = ownerHash;
        return this;
    }

    private String ownerHash;


    public int getItemsType() {
        return itemsType;
    }

    public void setItemsType(int itemsType) {
        this.itemsType = itemsType;
    }

    private int itemsType;

    public String getRequestReason() {
        return requestReason;
    }

    public ProductBean setRequestReason(String requestReason) {
        this.requestReason = requestReason;
        return this;
    }

    private String requestReason;

    public void setId(int id) {
        this.id = id;
    }

    public void setEnd(Object end) {
        this.end = end;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public ArrayList<String> getIssuerList() {
        return issuerList;
    }

    public ProductBean setIssuerList(ArrayList<String> issuerList) {
        this.issuerList = issuerList;
        return this;
    }

    /**
     * A list of strings kept alongside the single issuer field. The two are set independently, so
     * they can disagree.
     */
    private ArrayList<String> issuerList;

    public void setName(String name) {
        this.name = name;
    }

    public ProductBean setCover(String cover) {
        this.cover = cover;
        return this;
    }

    public int getClassificationNum() {
        return classificationNum;
    }

    public ProductBean setClassificationNum(int classificationNum) {
        this.classificationNum = classificationNum;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public ProductBean setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    private String userName;

    public String getCover() {
        return cover;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getIssuer() {
        return issuer;
    }



    public String getName() {
        return name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDigitalId() {
        return digitalId;
    }

    public ProductBean setDigitalId(int digitalId) {
        this.digitalId = digitalId;
        return this;
    }

    public Integer getReduce() {
        return reduce;
    }

    public ProductBean setReduce(Integer reduce) {
        this.reduce = reduce;
        return this;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }



    public void setSum(int sum) {
        this.sum = sum;
    }



    public String getPath() {
        return path;
    }

    public ProductBean setPath(String path) {
        this.path = path;
        return this;
    }


    public String getStart() {
        return start;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Unlike requestHash and ownerHash, hash has a void setter, so setHash cannot sit in the
     * middle of a chain.
     */
    private String hash;

    public String getNfrPhoto() {
        return nfrPhoto;
    }

    public ProductBean setNfrPhoto(String nfrPhoto) {
        this.nfrPhoto = nfrPhoto;
        return this;
    }



}
