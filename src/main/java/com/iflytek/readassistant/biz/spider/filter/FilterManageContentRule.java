/*
 * Describes one content cut: the text where extraction starts, the text where it ends, and a
 * weight that orders rules against each other.
 */
package com.iflytek.readassistant.biz.spider.filter;

public class FilterManageContentRule implements Comparable{

    /**
     * 开始截取字段
     */
    private String startContent;
    /**
     * 结束截取字段
     */
    private String endContent;
    /**
     * 权重
     */
    private int weight;

    /**
     * Raw Comparable, so the argument is cast without a type check, and anything other than a
     * FilterManageContentRule raises ClassCastException.
     */
    @Override
    public int compareTo(Object target) {
        return compareByWeight((FilterManageContentRule) target);
    }

    public FilterManageContentRule() {
    }

    public FilterManageContentRule(String startContent, String endContent, int weight) {
        this.startContent = startContent;
        this.endContent = endContent;
        this.weight = weight;
    }

    public String getStartContent() {
        return startContent;
    }

    public void setStartContent(String startContent) {
        this.startContent = startContent;
    }

    public String getEndContent() {
        return endContent;
    }

    public void setEndContent(String endContent) {
        this.endContent = endContent;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Subtracts this weight from the target's, so sorting puts higher weights first. For this=3
     * and target=7 it returns 4, meaning this sorts after the target, so weights 3, 7 sort to 7,
     * 3. Equal weights return 0.
     */
    public int compareByWeight(FilterManageContentRule target){
        return  (target.getWeight() - this.getWeight());
    }

    @Override
    public String toString() {
        return "FilterManageContentRule{" +
                "startContent='" + startContent + '\'' +
                ", endContent='" + endContent + '\'' +
                ", weight=" + weight +
                '}';
    }
}
