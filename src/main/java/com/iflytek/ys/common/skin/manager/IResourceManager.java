package com.iflytek.ys.common.skin.manager;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Skin changeable resource manager interface. 
 *
 */
public interface IResourceManager {
    
    /**
     * Get the changeable drawable binds to specific attribute resource id.
     * @param id The specific attribute resource id at xml file.
     * @return Changeable drawable object. If cannot find match one, returns null.
     * @throws Resources.NotFoundException
     */
    Drawable getDrawable(int id) throws Resources.NotFoundException;
    
    /**
     * Get the changeable drawable binds to specific attribute resource id under specific skin.
     * @param id The specific attribute resource id at xml file.
     * @param skinName Skin name.
     * @return Changeable drawable object. If cannot find match one, returns null.
     * @throws Resources.NotFoundException
     */
    Drawable getDrawable(int id, String skinName) throws Resources.NotFoundException;
    
    /**
     * Get the changeable color binds to specific attribute resource id.
     * @param id The specific attribute resource id at xml file.
     * @return Changeable color stateList object. If cannot find match one, returns null.
     * @throws Resources.NotFoundException
     */
    ColorStateList getColorStateList(int id) throws Resources.NotFoundException;
    
    /**
     * Get the changeable color binds to specific attribute resource id under specific skin.
     * @param id The specific attribute resource id at xml file.
     * @param skinName Skin name.
     * @return Changeable color stateList object. If cannot find match one, returns null.
     * @throws Resources.NotFoundException
     */
    ColorStateList getColorStateList(int id, String skinName) throws Resources.NotFoundException;

    /**
     * Get the changeable color binds to specific attribute resource id.
     * @param id The specific attribute resource id at xml file.
     * @return Changeable color value. If cannot find match one, returns 0.
     * @throws Resources.NotFoundException
     */
    int getColor(int id) throws Resources.NotFoundException;
    
    /**
     * Get the changeable color binds to specific attribute resource id under specific skin.
     * @param id The specific attribute resource id at xml file.
     * @param skinName Skin name.
     * @return Changeable color value. If cannot find match one, returns 0.
     * @throws Resources.NotFoundException
     */
    int getColor(int id, String skinName) throws Resources.NotFoundException;

    /**
     * Get skin identifier.
     * @return Skin name.
     */
    String getSkinIdentifier();

    /**
     * Mark if the resource manager is the basic one which uses the
     * resources inside app package.
     */
    boolean isDefault();
    
    /**
     * Set up reference for the basic resource manager.
     * @param skinName Skin name.
     * @param resourceManager Basic resource manager.
     */
    void setBaseResource(String skinName, IResourceManager resourceManager);
    
}
