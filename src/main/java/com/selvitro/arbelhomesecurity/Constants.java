package com.selvitro.arbelhomesecurity;

public class Constants {

    public enum DriveDeleteFileTypeEnum {
        None,
        Image,
        Video,
        All
    }
}
