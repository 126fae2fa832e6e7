package com.pelteto.pelteto.ui.base.listener;

import android.widget.SeekBar;

/**
 * SeekBar 监听, 子类只覆盖需要的方法
 */
public class BaseSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
