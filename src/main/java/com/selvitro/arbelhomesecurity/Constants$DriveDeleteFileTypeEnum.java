package com.selvitro.arbelhomesecurity;

public enum Constants$DriveDeleteFileTypeEnum {
    None,
    Image,
    Video,
    All
}
