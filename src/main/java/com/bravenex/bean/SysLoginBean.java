/*
 * Holds the values of a login as a name, a token and three boolean flags. The flag setters return
 * this for chaining, while setName and setToken return void.
 */
package com.bravenex.bean;

public class SysLoginBean {
    private String name;
    private String token;
    private boolean updatePass;
    private boolean haveStore;

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public boolean isHaveStore() {
        return haveStore;
    }

    public boolean isUpdatePass() {
        return updatePass;
    }
    /**
     * sub is declared between the accessors but behaves like the other flags: it reads false until
     * setSub is called.
     */
    private boolean sub ;
    public boolean isSub() {
        return sub;
    }

    public SysLoginBean setSub(boolean sub) {
        this.sub = sub;
        return this;
    }

    public SysLoginBean setHaveStore(boolean haveStore) {
        this.haveStore = haveStore;
        return this;
    }

    public SysLoginBean setUpdatePass(boolean updatePass) {
        this.updatePass = updatePass;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
