// A caller of the library: reads resource ids from each of the three R classes,
// and a view attribute through a styleable array and its index constant.
// Run after the build: java -cp target/classes example/ResourceIds.java
public class ResourceIds {
    public static void main(String[] args) {
        System.out.printf("android.support.v4.R:                         string.ApplicationName=0x%08x layout.camerasnapshot=0x%08x drawable.logo_csl=0x%08x%n",
                android.support.v4.R.string.ApplicationName,
                android.support.v4.R.layout.camerasnapshot,
                android.support.v4.R.drawable.logo_csl);
        System.out.printf("android.support.graphics.drawable.R:          string.ApplicationName=0x%08x layout.camerasnapshot=0x%08x drawable.logo_csl=0x%08x%n",
                android.support.graphics.drawable.R.string.ApplicationName,
                android.support.graphics.drawable.R.layout.camerasnapshot,
                android.support.graphics.drawable.R.drawable.logo_csl);
        System.out.printf("android.support.graphics.drawable.animated.R: string.ApplicationName=0x%08x layout.camerasnapshot=0x%08x drawable.logo_csl=0x%08x%n",
                android.support.graphics.drawable.animated.R.string.ApplicationName,
                android.support.graphics.drawable.animated.R.layout.camerasnapshot,
                android.support.graphics.drawable.animated.R.drawable.logo_csl);
        System.out.printf("styleable.ActionBar[styleable.ActionBar_title] = 0x%08x (attr.title = 0x%08x)%n",
                android.support.v4.R.styleable.ActionBar[android.support.v4.R.styleable.ActionBar_title],
                android.support.v4.R.attr.title);
    }
}
