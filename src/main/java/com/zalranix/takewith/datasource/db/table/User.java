/*
 * Holds a user's profile, upgrade status and sync flags as one row of the user table. The only
 * constructor is the default one, so id starts at 0 and email and name at empty strings. Picture,
 * locale and upgradeExpireDate start null until a setter fills them.
 */
package com.zalranix.takewith.datasource.db.table;

import java.util.Date;

/** Room entity of table `user`. */
public class User {
    private int id;
    private String email = "";
    private String name = "";
    private String picture;
    private String locale;
    private boolean hasPassword;
    private boolean isUpgraded;
    /**
     * Null until set, so readers must handle a user with no expiry date.
     */
    private Date upgradeExpireDate;
    /**
     * synced, firstLogin and shareAccepted are transient, so Java serialisation skips them;
     * deleted is not transient and is kept.
     */
    private transient boolean synced;
    private boolean deleted;
    private transient boolean firstLogin;
    /** Whether the user accepted the share of the category the users are listed for. */
    private transient boolean shareAccepted;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public boolean getHasPassword() { return hasPassword; }
    public void setHasPassword(boolean hasPassword) { this.hasPassword = hasPassword; }
    /**
     * This boolean pair is named isUpgraded/setUpgraded, unlike the get-prefixed boolean getters
     * around it.
     */
    public boolean isUpgraded() { return isUpgraded; }
    public void setUpgraded(boolean isUpgraded) { this.isUpgraded = isUpgraded; }
    public Date getUpgradeExpireDate() { return upgradeExpireDate; }
    public void setUpgradeExpireDate(Date upgradeExpireDate) { this.upgradeExpireDate = upgradeExpireDate; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public boolean getFirstLogin() { return firstLogin; }
    public void setFirstLogin(boolean firstLogin) { this.firstLogin = firstLogin; }
    public boolean getShareAccepted() { return shareAccepted; }
    public void setShareAccepted(boolean shareAccepted) { this.shareAccepted = shareAccepted; }
}
