package br.com.velvalin.easytime.service.utils;

/**
 * Classe com instrução de ações que poderiam ser tomadas e que poderá ser
 * consedideradas na UI.
 *
 */
public class UIAction {

    public static final int SYNC = 12221;

    private final int type;

    private final boolean allGood;

    public UIAction(int type, boolean allGood) {
        this.type = type;
        this.allGood = allGood;
    }

    public int getType() {
        return type;
    }

    public boolean isAllGood() {
        return allGood;
    }
}
