#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin in generate-sources, from the project root):
# AAR classes into target/classes (android.support names rewritten to androidx), AAR resources merged by Debian's aapt
# into the R classes and target/resources.ap_ that Robolectric loads, and the compiler plugins made usable by Maven.
set -eo pipefail
T=target; TOOLS=$T/tools; AAR=$T/aar
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
jarjar() { java -cp "$TOOLS/*" org.pantsbuild.jarjar.Main process "$1" "$2" "$3"; }

cat > $TOOLS/support.rules <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.design.widget.AppBarLayout** com.google.android.material.appbar.AppBarLayout@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.v4.view.NestedScrollingChild** androidx.core.view.NestedScrollingChild@1
rule android.support.v4.view.NestedScrollingParent** androidx.core.view.NestedScrollingParent@1
rule android.support.v4.view.ScrollingView androidx.core.view.ScrollingView
rule android.support.v4.view.ViewCompat** androidx.core.view.ViewCompat@1
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.widget.NestedScrollView** androidx.core.widget.NestedScrollView@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
rule android.support.v4.app.Fragment** androidx.fragment.app.Fragment@1
rule android.support.v4.app.ActivityCompat** androidx.core.app.ActivityCompat@1
rule android.support.v4.app.ActivityOptionsCompat** androidx.core.app.ActivityOptionsCompat@1
RULES
echo "rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1" > $TOOLS/kae.rules
[ -f $TOOLS/kae-relocated.jar ] || jarjar $TOOLS/kae.rules $TOOLS/kae.jar $TOOLS/kae-relocated.jar
[ -f $TOOLS/arouter-compiler-jetified.jar ] || jarjar $TOOLS/support.rules $TOOLS/arouter-compiler.jar $TOOLS/arouter-compiler-jetified.jar

STAMP=$T/aar/.unpacked
if [ ! -f $STAMP ] || [ pom.xml -nt $STAMP ]; then
  mkdir -p $T/classes
  for f in $AAR/*.aar; do
    d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      if [ "$(unzip -p "$j" | grep -ac 'android/support/' || true)" != 0 ]; then jarjar $TOOLS/support.rules "$j" "$j.x"; mv "$j.x" "$j"; fi
      unzip -q -o "$j" -d $T/classes
    done
    # aapt v1 accepts these forms only
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#(<attr name="android:[^"]*") format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  done
  touch $STAMP
fi

PKGS=com.ixvovex.model:com.chaoqiusport.cq
PKGS=$PKGS:com.wuhenzhizao.titlebar:com.xuexiang.xui:net.lucode.hackware.magicindicator:com.scwang.smartrefresh.layout:com.shuyu.gsyvideoplayer:com.jingewenku.abrahamcaijin.commonutil
RES=(-S src/main/res)
[ -d stubs/res ] && RES+=(-S stubs/res)
for d in $AAR/*/; do
  m="$d/AndroidManifest.xml"
  [ -f "$m" ] && PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -d "$d/res" ] && RES+=(-S "$d/res")
done
mkdir -p $T/generated-sources/r src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_

# Robolectric finds the app through this file
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixvovex.aichitutu
PROPS
