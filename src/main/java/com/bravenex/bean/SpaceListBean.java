/*
 * Models a page of SpaceBean entries together with two counts, and nests the types for each entry
 * and its list of InfosDTO records. Each level is a plain holder: setters store references as
 * given, so a list passed in is shared with the caller rather than copied. Nothing keeps size or
 * total in step with the list.
 */
package com.bravenex.bean;

import java.util.ArrayList;
import java.util.List;

public class SpaceListBean {

    /**
     * The list field is declared as ArrayList rather than List, so setList only accepts that
     * concrete type, while the nested infos field accepts any List.
     */
    private ArrayList<SpaceBean> list;
    private int size;
    private int total;

    public ArrayList<SpaceBean> getList() {
        return list;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<SpaceBean> list) {
        this.list = list;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Each entry pairs a name and a hash with a boolean status, read through isStatus, and a list
     * of InfosDTO records that stays null until set.
     */
    public static class SpaceBean {
        private String hash;
        private List<InfosDTO> infos;
        private String name;
        private boolean status;

        public String getHash() {
            return hash;
        }

        public List<InfosDTO> getInfos() {
            return infos;
        }

        public String getName() {
            return name;
        }

        public boolean isStatus() {
            return status;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setInfos(List<InfosDTO> infos) {
            this.infos = infos;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public static class InfosDTO {
            private String createTime;
            private String from;
            /**
             * to is typed Object while from is a String, so reading to needs a type check and a
             * cast.
             */
            private Object to;
            private String type;

            public String getCreateTime() {
                return createTime;
            }

            public String getFrom() {
                return from;
            }

            public Object getTo() {
                return to;
            }

            public String getType() {
                return type;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setTo(Object to) {
                this.to = to;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
