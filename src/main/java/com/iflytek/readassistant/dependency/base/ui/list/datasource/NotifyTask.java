/*
 * Posted by DataSource.notifyDataChanged. When it runs, it hands the source to its current
 * listener, or does nothing if none is set.
 */
package com.iflytek.readassistant.dependency.base.ui.list.datasource;

class NotifyTask implements Runnable {
    final DataSource dataSource;

    NotifyTask(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void run() {
        if (dataSource.listener != null) {
            dataSource.listener.onDataSourceChanged(dataSource);
        }
    }
}
