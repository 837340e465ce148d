// Stand-in for AndroidAutoSize's CancelAdapt: marks a screen that opts out of density adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
