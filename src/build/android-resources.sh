#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources). Generic: knows no library by name.
#  1. unpacks every AAR that Maven resolved (list in $AAR_LIST, in Maven's order: direct
#     dependencies first, in POM order, then transitive ones) into $AAR_DIR/NN-name/
#  2. copies each AAR's classes.jar and libs/*.jar contents into $CLASSES_DIR (target/classes),
#     where javac and surefire already look
#  3. runs Debian's aapt (v1) over the app's res/ and every AAR's res/, producing
#     R.java for the app package and for every library package that has res/ or whose R its
#     code uses (--extra-packages), and the binary resource package $RES_APK
set -euo pipefail
: "${BASEDIR:?}" "${AAR_LIST:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${R_DIR:?}" "${RES_APK:?}" "${FRAMEWORK_RES:?}"
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip if present (fast), else the JDK's jar tool
extract() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi; }

rm -rf "$AAR_DIR" "$R_DIR"
mkdir -p "$AAR_DIR/classes" "$R_DIR" "$CLASSES_DIR" "$(dirname "$RES_APK")"

res_args=()
if [ -d "$BASEDIR/src/main/res" ]; then res_args+=(-S "$BASEDIR/src/main/res"); fi
asset_args=()
if [ -d "$BASEDIR/src/main/assets" ]; then asset_args+=(-A "$BASEDIR/src/main/assets"); fi
packages=()
maybe_packages=()
n=0
IFS=: read -r -a aars < "$AAR_LIST" || true   # file has no trailing newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  d="$AAR_DIR/$(printf '%02d' "$n")-$(basename "$aar" .aar)"
  mkdir -p "$d"
  extract "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$AAR_DIR/classes"; fi
  done
  pkg=$( { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null || true; } | head -n 1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$pkg")
  elif [ -n "$pkg" ]; then
    maybe_packages+=("$pkg")
  fi
done

rm -rf "$AAR_DIR/classes/META-INF"
# An AAR without res/ still needs an R class if some library code uses its package's R
for pkg in "${maybe_packages[@]}"; do
  if grep -rqaF "${pkg//.//}/R\$" "$AAR_DIR/classes"; then packages+=("$pkg"); fi
done
# de-duplicate (two AARs can share a package)
mapfile -t packages < <(printf '%s\n' "${packages[@]}" | awk 'NF && !seen[$0]++')
cp -a "$AAR_DIR/classes/." "$CLASSES_DIR/"

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$R_DIR" "${extra[@]}" \
  -F "$RES_APK"
