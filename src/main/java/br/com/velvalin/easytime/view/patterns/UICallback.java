/*
 * Single callback that receives the current time as text for a label.
 */
package br.com.velvalin.easytime.view.patterns;

public interface UICallback {
    void setLabel(String currentTime);
}
