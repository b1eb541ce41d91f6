/*
 * Each create call builds a fresh FrameworkOpenHelper from the config's context, name, callback,
 * no-backup-directory flag and data-loss-on-recovery flag.
 */
package app.db;

import sqlite.OpenHelper;

public final class FrameworkOpenHelperFactory implements OpenHelper.Factory {
    @Override
    public final OpenHelper create(OpenHelper.Config config) {
        return new FrameworkOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery);
    }
}
