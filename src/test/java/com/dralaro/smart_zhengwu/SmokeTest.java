package com.dralaro.smart_zhengwu;

import static org.junit.Assert.*;

import com.dralaro.AppTestBase;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void main() {
        assertNotNull(login("13900000001", null, null).getAccess_token());
        assertEquals("13900000001", cachedUser().getPhone());
    }
}
