/*
 * Holds one page of publishers: the outer serializable bean carries total, size and the publisher
 * list, and the nested static bean holds one publisher's fields plus its article list. Neither
 * bean computes anything, and size is not kept equal to the list length. Serializing a page walks
 * every publisher and its article entries, so each stored element must itself be Serializable.
 */
package com.bravenex.bean;

import java.io.Serializable;
import java.util.List;

public class PublisherListBean implements Serializable {

    private int total;
    private int size;
    private List<PublisherBean> list;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public List<PublisherBean> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setList(List<PublisherBean> list) {
        this.list = list;
    }

    public static class PublisherBean implements Serializable{

        /**
         * account, createTime, delete, password and updateTime are typed Object, so they accept
         * any value. Callers must check the type before casting, and a non-serializable value
         * stored in any of them makes serialization of the bean fail.
         */
        private Object account;
        private List<EntityBean> articleList;
        private Object createTime;
        private Object delete;
        private String describe;
        private String header;
        private String icon;
        /**
         * The int id defaults to 0 when unset, unlike the Object fields, which default to null.
         */
        private int id;
        private String name;
        private Object password;
        private Object updateTime;

        public Object getAccount() {
            return account;
        }

        public List<EntityBean> getArticleList() {
            return articleList;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDelete() {
            return delete;
        }

        public String getDescribe() {
            return describe;
        }

        public String getHeader() {
            return header;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Object getPassword() {
            return password;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setAccount(Object account) {
            this.account = account;
        }

        /**
         * setArticleList, setDescribe and setIcon return the publisher for chaining, while the
         * other setters return void.
         */
        public PublisherBean setArticleList(List<EntityBean> articleList) {
            this.articleList = articleList;
            return this;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDelete(Object delete) {
            this.delete = delete;
        }

        public PublisherBean setDescribe(String describe) {
            this.describe = describe;
            return this;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public PublisherBean setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
