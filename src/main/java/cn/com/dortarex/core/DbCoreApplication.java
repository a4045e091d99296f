package cn.com.dortarex.core;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@SpringBootApplication(scanBasePackages = {"cn.com.dortarex.core"})
@EnableTransactionManagement
public class DbCoreApplication {
}
