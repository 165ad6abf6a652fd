/*
 * Describes one digital item with its rights as a flat set of ids, names, a count and a hash, plus
 * a list of RightsNameListDTO entries. setHashC, setNum, setRightsId and setRightsName return
 * this, so they can be chained after construction, while the other setters return void. Both this
 * class and its nested entry type override toString to print a name, so instances can be shown
 * directly by code that turns objects into text.
 */
package com.bravenex.bean;

import java.util.List;

public class SysNfrAndPowerBean {

    /**
     * digitalId, num and rightsId are primitive ints that read 0 until set, so 0 can't be told
     * apart from an unset value.
     */
    private int digitalId;
    private String digitalName;
    private String hashC;
    private int num;
    private int rightsId;
    private String rightsName;
    /**
     * Has no initial value, so getRightsNameList returns null until setRightsNameList is called.
     */
    private List<RightsNameListDTO> rightsNameList;

    public int getDigitalId() {
        return digitalId;
    }

    public String getDigitalName() {
        return digitalName;
    }

    public String getHashC() {
        return hashC;
    }

    public int getNum() {
        return num;
    }

    public int getRightsId() {
        return rightsId;
    }

    public String getRightsName() {
        return rightsName;
    }

    public List<RightsNameListDTO> getRightsNameList() {
        return rightsNameList;
    }

    public void setDigitalId(int digitalId) {
        this.digitalId = digitalId;
    }

    public void setDigitalName(String digitalName) {
        this.digitalName = digitalName;
    }

    public SysNfrAndPowerBean setHashC(String hashC) {
        this.hashC = hashC;
        return this;
    }

    public SysNfrAndPowerBean setNum(int num) {
        this.num = num;
        return this;
    }

    public SysNfrAndPowerBean setRightsId(int rightsId) {
        this.rightsId = rightsId;
        return this;
    }

    public SysNfrAndPowerBean setRightsName(String rightsName) {
        this.rightsName = rightsName;
        return this;
    }

    public void setRightsNameList(List<RightsNameListDTO> rightsNameList) {
        this.rightsNameList = rightsNameList;
    }

    @Override
    public String toString() {
        // Returns digitalName, or a fixed placeholder text when it is null; an empty but non-null
        // digitalName is returned as an empty string.
        return digitalName == null ? "名称为空" : digitalName;
    }

    /**
     * Each entry keeps an int id and a String name; every other field is typed Object, so any
     * value or null can be stored, and readers must check and cast it.
     */
    public static class RightsNameListDTO {
        private Object createTime;
        private Object delete;
        private Object describe;
        private Object end;
        private int id;
        private String name;
        private Object showCode;
        private Object start;
        private Object type;
        private Object updateTime;

        public Object getCreateTime() {
            return createTime;
        }

        public Object getDelete() {
            return delete;
        }

        public Object getDescribe() {
            return describe;
        }

        public Object getEnd() {
            return end;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Object getShowCode() {
            return showCode;
        }

        public Object getStart() {
            return start;
        }

        public Object getType() {
            return type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDelete(Object delete) {
            this.delete = delete;
        }

        public void setDescribe(Object describe) {
            this.describe = describe;
        }

        public void setEnd(Object end) {
            this.end = end;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowCode(Object showCode) {
            this.showCode = showCode;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // Same rule as the outer toString but applied to name: a null name gives the
            // placeholder text, and anything else is returned unchanged.
            return name == null ? "名称为空" : name;
        }
    }
}
