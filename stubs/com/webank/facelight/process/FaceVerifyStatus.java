// Stand-in for WeBank face verification: the check's kinds; the app asks for GRADE.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
