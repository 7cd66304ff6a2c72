/*
 * Checked exception with a fixed message, built with no arguments.
 */
package cn.syvetix.yunji_app.update;

public final class InstallPermissionException extends Exception {
    public InstallPermissionException() {
        super("需要安装未知来源应用权限");
    }
}
