/*
 * Holds one page of picture-use history records: the outer bean carries the record list with two
 * counts beside it, and the nested static bean holds the fields of one record. Both are plain
 * property holders with no logic, so every setter stores its argument as given, null included.
 * Nothing ties size to the list length or checks total against it.
 */
package com.bravenex.bean;

import java.util.List;

public class PicUseHistoryListBean {

    private List<PicUseHistoryBean> list;
    private Integer size;
    /**
     * All three outer fields are boxed, so each reads null until set rather than 0; a caller
     * unboxing getSize or getTotal into an int on an unset bean gets a NullPointerException.
     */
    private Integer total;

    public List<PicUseHistoryBean> getList() {
        return list;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<PicUseHistoryBean> list) {
        this.list = list;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Static, so a record can be built without an outer instance; every field is boxed or a
     * String, so an unset Boolean delete reads null, which is distinct from false.
     */
    public static class PicUseHistoryBean {

        private Integer chainId;
        private Integer chainNumber;
        /**
         * Both timestamps are kept as plain text with no parsing, so any format the caller
         * supplies is stored unchanged.
         */
        private String createTime;
        private Boolean delete;
        private Integer id;
        private Integer type;
        private String updateTime;
        private Integer userId;

        public Integer getChainId() {
            return chainId;
        }

        public Integer getChainNumber() {
            return chainNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Boolean getDelete() {
            return delete;
        }

        public Integer getId() {
            return id;
        }

        public Integer getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setChainId(Integer chainId) {
            this.chainId = chainId;
        }

        public void setChainNumber(Integer chainNumber) {
            this.chainNumber = chainNumber;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelete(Boolean delete) {
            this.delete = delete;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
