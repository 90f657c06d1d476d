/*
 * Holds share data (a count, earnings, a URL and three reward values), and some getters reshape
 * the stored values when they are read.
 */
package net.lornefen.qingse.model.bean.member;

public class ShareBean {

    private String num;
    private String earn;
    private String url;

    private float reward1;
    private float reward2;
    private float reward3;

    public String getUrl() {
        return "https:"+url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Casting truncates toward zero, so a stored 2.9 returns 2.
     */
    public int getReward1() {
        return (int) reward1;
    }

    public void setReward1(float reward1) {
        this.reward1 = reward1;
    }

    /**
     * Scales by 100 and then truncates, so a stored 0.25 returns 25.
     */
    public int getReward2() {
        return (int) (reward2*100);
    }

    public void setReward2(float reward2) {
        this.reward2 = reward2;
    }

    public float getReward3() {
        return reward3;
    }

    public void setReward3(float reward3) {
        this.reward3 = reward3;
    }
}
