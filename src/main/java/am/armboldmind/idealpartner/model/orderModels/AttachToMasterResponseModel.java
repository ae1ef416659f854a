/*
 * Holds a single nullable Boolean, blockedByBalance, with a getter and setter and no other
 * behaviour.
 */
package am.armboldmind.idealpartner.model.orderModels;

public class AttachToMasterResponseModel {
    private Boolean blockedByBalance;

    public Boolean getBlockedByBalance() {
        return blockedByBalance;
    }

    public void setBlockedByBalance(Boolean blockedByBalance) {
        this.blockedByBalance = blockedByBalance;
    }
}
