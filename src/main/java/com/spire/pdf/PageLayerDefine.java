/*
 * Describes one page layer by name and layer name, with a mutable displayed flag and optional
 * LayerContent. The public constructor leaves content null; from outside the class, create is the
 * only way to supply content.
 */
package com.spire.pdf;

import com.spire.doc.packages.LayerContent;

public class  PageLayerDefine {
    
    private String name;
    private String layerName;
    /**
     * This true default never survives construction, since every constructor path reaches the
     * private one, which sets displayed from defaultStatus.
     */
    private boolean displayed = true ;
    private LayerContent content;
    public PageLayerDefine(String name, String layerName, boolean defaultStatus)
    {
            this(name,layerName,defaultStatus,null);
    }

    public static PageLayerDefine create(String name, String layerName, boolean defaultStatus, LayerContent content)
    {
            return new PageLayerDefine( name,  layerName,  defaultStatus,content);
    }
    
    public boolean getDisplayed(){
        return this.displayed;
    }

    public String getLayerName(){
        return  this.layerName;
    }
    public void setDisplayed(boolean displayed){
           this.displayed = displayed;
    }
    public LayerContent getContent(){
           return this.content;
    }

    public String getName(){
            return this.name;
    }
    
    private PageLayerDefine(String name, String layerName, boolean defaultStatus, LayerContent content)
    {
            this.name = name;
            this.layerName = layerName;
            this.displayed = defaultStatus;
            this.content= content;
    }
}
